/*
 * holds one riddle's question and answer text and its number, along with the bank that created it.
 */
package com.seldetra.screenshotnowtrial;

public final class Riddle {
	final RiddleBank owner;
	
	String question = "";
	String answer = "";
	int number = 0;
	
    public Riddle (RiddleBank instanceRidd, String dummyquest, String dummyans, int num) {
    	owner = instanceRidd;
    	question = dummyquest;
    	answer = dummyans;
    	number = num;
    }
}
