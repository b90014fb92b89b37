/*
 * Picks a random daily word, saves its details and posts a notification that opens DailyWord.
 * onHandleIntent runs on the IntentService worker thread and does nothing unless notifications are
 * on and the local hour is between 8 and 21. It scans the daily_words XML for the element named
 * after the random item, copies that element's attributes into a map and stores selected fields
 * under DAILY_* preference keys. Then it builds the same channel and notification as DWJobService.
 */
package com.dalvivel.learnlanguagesluvlingua;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.silvermoonapps.luvlingualearnczech.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DWService extends IntentService {

    public String channelId = "dalvivel_cs_f_01";
    public int notificationId = 1;
    public SharedPreferences prefs;

    public DWService() {
        super("DWService");
    }

    // Code to filter random word

    @Override
    public void onHandleIntent(Intent intent) {

        prefs = getSharedPreferences("prefs_string", MODE_PRIVATE);
        String optionSelected = prefs.getString("KEY_LANG", "en");
        boolean notificationOn = prefs.getBoolean("NOTIFICATIONS_ON", false);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        // Only hours 8 through 21 pass: at 7:30 the hour is 7 and nothing happens, while at 21:45
        // the hour is 21 and the word is sent.
        if(notificationOn && hour > 7 && hour < 22){

            Random random = new Random();

            String appLanguage = getResources().getString(R.string.app_language);
            String usesPhonetics = getResources().getString(R.string.uses_phonetics);
            String premium = getResources().getString(R.string.is_premium);

            // nextInt(n) gives 0 to n-1, so adding 1 selects item1 to item570 for premium builds
            // and item1 to item90 otherwise.
            int numItems;
            if(premium.equals("yes")){
                numItems = 570;
            } else {
                numItems = 90;
            }
            int selectItem = random.nextInt(numItems) + 1;

            String itemSearch = "item" + String.valueOf(selectItem);
            List<HashMap<String, String>> dailyWordArray = new ArrayList<HashMap<String, String>>();

            Resources resources = getResources();
            XmlResourceParser xmlResourceParser = resources.getXml(R.xml.daily_words);

            try {

                int eventType = xmlResourceParser.getEventType();
                boolean validWord = false;
                String itemToCheck;

                // Parsing stops at the first element whose tag name equals itemSearch, so the list
                // holds at most one map.
                while (eventType != XmlPullParser.END_DOCUMENT && !validWord) {

                    switch (eventType) {

                        case XmlPullParser.START_TAG:

                            if (!validWord) {
                                itemToCheck = xmlResourceParser.getName();
                                if (itemToCheck.equals(itemSearch)) {
                                    HashMap<String, String> wordAWL = new HashMap<String, String>();
                                    // Every attribute of the matching element is copied, keyed by
                                    // attribute name, which is how language codes and "ph", "pc"
                                    // and "sf" are read below.
                                    for (int i = 0; i < xmlResourceParser.getAttributeCount(); i++) {
                                        wordAWL.put(xmlResourceParser.getAttributeName(i), xmlResourceParser.getAttributeValue(i));
                                    }
                                    dailyWordArray.add(wordAWL);
                                    validWord = true;
                                }
                            }

                            break;

                    }

                    eventType = xmlResourceParser.next();

                }
            } catch (IOException|XmlPullParserException e) {
                // Parsing errors are ignored
            } finally {
                // The parser is closed even when parsing throws.
                xmlResourceParser.close();
            }

            String notificationTitle, notificationBody, defPhonetic, unkPhonetic, defExample, pic, sf;

            if(usesPhonetics.equals("yes")) {

                // The title is the word under the app-language key, and the body is the phonetic,
                // " - ", then the word under the stored KEY_LANG code.
                notificationTitle = dailyWordArray.get(0).get(appLanguage);
                notificationBody = dailyWordArray.get(0).get("ph") + " - " + dailyWordArray.get(0).get(optionSelected);
                defPhonetic = dailyWordArray.get(0).get("ph");

            } else  {

                notificationTitle = dailyWordArray.get(0).get(appLanguage);
                notificationBody = dailyWordArray.get(0).get(optionSelected);
                // A fixed placeholder is stored when the build does not use phonetics.
                defPhonetic = "defPhonetic";

            }

            unkPhonetic = dailyWordArray.get(0).get(optionSelected);
            defExample = dailyWordArray.get(0).get("en");
            pic = dailyWordArray.get(0).get("pc");
            sf = dailyWordArray.get(0).get("sf");

            // commit writes synchronously, which is acceptable on this worker thread.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("DAILY_WORD_A", notificationTitle);
            editor.putString("DAILY_WORD_U", unkPhonetic);
            editor.putString("DAILY_WORD_P", defPhonetic);
            editor.putString("DAILY_WORD_E", defExample);
            editor.putString("DAILY_PIC",pic);
            editor.putString("DAILY_RAW",sf);
            editor.commit();

            int icon;

            // Channels exist only above API 25; older versions use the other icon and no channel.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {

                icon = R.drawable.ic_notification_f;

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                NotificationChannel channel = new NotificationChannel(channelId, "Daily Word", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Word shown once a day");
                notificationManager.createNotificationChannel(channel);

            } else {
                icon = R.drawable.ic_notification;
            }

            // NEW_TASK is required when starting an activity from a service, and CLEAR_TASK
            // replaces any existing task.
            Intent dailyWordIntent = new Intent(this, DailyWord.class);
            dailyWordIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent activityIntent = PendingIntent.getActivity(this, 0, dailyWordIntent, 0);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(icon);
            notificationBuilder.setContentTitle(notificationTitle);
            notificationBuilder.setContentText(notificationBody);
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            notificationBuilder.setContentIntent(activityIntent);
            notificationBuilder.setAutoCancel(true);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(notificationId, notificationBuilder.build());

        }

    }

}
