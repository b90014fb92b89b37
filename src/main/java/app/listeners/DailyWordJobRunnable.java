/*
 * Background job body that picks a random word from the daily_words XML resource, stores its forms
 * in shared preferences and posts a notification. It reads the user language and the notification
 * switch from prefs_string into the service's prefs field. It then scans the XML until it reaches
 * the tag of the chosen item and copies that tag's attributes into a map. From the map it writes
 * the DAILY_* keys.
 */
package app.listeners;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.dalvivel.learnlanguagesluvlingua.DWJobService;
import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DailyWordJobRunnable implements Runnable {

	public final DWJobService service;
	public final JobParameters params;

	public DailyWordJobRunnable(DWJobService d, JobParameters p) {
		service = d;
		params = p;
	}

	@Override
	public void run() {
		// Returns without calling jobFinished when the service reports it was stopped.
		if (DWJobService.isStopped(service) != false) {
			return;
		}
		this.service.prefs = service.getSharedPreferences("prefs_string", Context.MODE_PRIVATE);
		String language = this.service.prefs.getString("KEY_LANG", "en");
		boolean notifyMe = this.service.prefs.getBoolean("NOTIFICATIONS_ON", false);
		Calendar rightNow = Calendar.getInstance();
		int time = rightNow.get(Calendar.HOUR_OF_DAY); 

		// Runs only with notifications on and between hours 8 and 21 inclusive, because both 7 and
		// 22 are excluded.
		if (notifyMe != false && time > 7 && time < 22) {
			String aLang = this.service.getResources().getString(R.string.app_language);
			String uP = this.service.getResources().getString(R.string.uses_phonetics);
			String iP = this.service.getResources().getString(R.string.is_premium);
			Random rand = new Random();
			int min = 1;
			int max = iP.equals("yes") ? 570 : 90;
			// nextInt(max) gives 0 to max-1, so n runs from 1 to 90, or from 1 to 570 for premium;
			// for example n = 37 makes the parser look for the tag item37.
			int n = rand.nextInt(max) + min;
			String upperBound = "item".concat(String.valueOf(n));
			String word = "";
			String pW = "";
			String dialog = "";
			String uW = "";
			String pr = "defPhonetic";
			String pc = "";
			String rId = "";
			ArrayList<HashMap<String, String>> item = new ArrayList<>();
			boolean itemComplete = false;
			XmlResourceParser xpp = this.service.getResources().getXml(R.xml.daily_words);
			try {
				int eventType = xpp.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					// Once the matching tag is copied, itemComplete makes the next pass break out,
					// so only the first tag with that name is read.
					if(!itemComplete) {
						if (eventType == XmlPullParser.START_TAG) {
							String attr;
							String attrStr;
							if(xpp.getName().equals(upperBound)){
								HashMap<String, String> entry = new HashMap<>();
								for(int a = 0; a < xpp.getAttributeCount(); a++){
									attr = xpp.getAttributeName(a);
									attrStr = xpp.getAttributeValue(a); 
									entry.put(attr, attrStr);
								}
								item.add(entry);
								itemComplete = true;
							}
						}
					}else{
						break;
					}
					eventType = xpp.next();
				}
			} catch (IOException | XmlPullParserException e) {

			}finally{
				xpp.close();
			}
			// With phonetics the notification text reads "ph - translation" and ph is stored in
			// DAILY_WORD_P; otherwise that key keeps defPhonetic.
			if (uP.equals("yes")) {
				pW = item.get(0).get(aLang);
				String pH = item.get(0).get("ph");
				dialog = pH + " - " + item.get(0).get(language);
				pr = item.get(0).get("ph");

			} else {
				pW = item.get(0).get(aLang);
				dialog = item.get(0).get(language);
			}

			uW = item.get(0).get(language);
			word = item.get(0).get("en");
			pc = item.get(0).get("pc");
			rId = item.get(0).get("sf");
			
			SharedPreferences.Editor editor = this.service.prefs.edit();
			editor.putString("DAILY_WORD_A", pW);
			editor.putString("DAILY_WORD_U", uW);
			editor.putString("DAILY_WORD_P", pr);
			editor.putString("DAILY_WORD_E", word);
			editor.putString("DAILY_PIC", pc);
			editor.putString("DAILY_RAW", rId);
			editor.commit();
			DWJobService.postNotification(service, pW, dialog);
		}
		// needsReschedule is false, so the system does not retry this run; this is reached whether
		// or not a word was posted.
		service.jobFinished(params, false);
	}
}
