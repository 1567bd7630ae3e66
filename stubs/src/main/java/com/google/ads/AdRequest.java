// Stand-in for the old AdMob SDK's AdRequest (no registry serves that SDK): carries nothing.
package com.google.ads;

public class AdRequest {
}
