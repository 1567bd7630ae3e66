package com.seldetra.screenshotnowtrial;

import android.app.Application;
import android.content.res.Configuration;

import java.util.Locale;

public class MyApplication extends Application{ 
	
		PreferenceStore prefs;
      private Locale locale = null;
      

      /**
       * Applies the language saved under key_generalsettings_lang. "auto" leaves the system locale
       * and locale null. Any failure is swallowed.
       */
      public final void applyLanguage(){
			try{
		        prefs = new PreferenceStore(this);
		        if(!prefs.getString("key_generalsettings_lang", "auto").equals("auto")){
			        Configuration config = getBaseContext().getResources().getConfiguration();
			        String lang = prefs.getString("key_generalsettings_lang", "auto");
			        if (!"".equals(lang) && !config.locale.getLanguage().equals(lang))
		            {
		                locale = new Locale(lang);
		                Locale.setDefault(locale);
		                config.locale = locale;
		                getBaseContext().getResources().updateConfiguration(config,   getBaseContext().getResources().getDisplayMetrics());
		            }
		        }
			}
			catch(Exception e){}
      }

      @Override
      public void onConfigurationChanged(Configuration newConfig) {
          super.onConfigurationChanged(newConfig);
          try{
              // A configuration change brings back the system locale, so the chosen one is set
              // again.
              if (locale != null)
              {
                  newConfig.locale = locale;
                  Locale.setDefault(locale);
                  getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics() );
              }
          }
          catch(Exception e){}
       }

       @Override
       public void onCreate()
      {
          super.onCreate();
          
          // Runs once at process start, before any activity is created.
          applyLanguage();
      }

}
