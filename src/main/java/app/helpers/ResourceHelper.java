package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;
import java.util.Map;

/**
 * The app's own helpers for resources looked up by name, dialogs, preferences, string building,
 * sounds and ads. Each behaviour has one body; the other names delegate to it.
 */
public class ResourceHelper {

    // ---- strings and builders ----

    /**
     * Starts a StringBuilder with the given text; callers append to it, e.g.
     * newBuilder("d_pro_").append(language).
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder newStringBuilder(String start) {
        return newBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /** Same as {@link #newBuilder(String)}. */
    public static StringBuilder startBuilder(String start) {
        return newBuilder(start);
    }

    /**
     * Appends text and then the separator to the builder and returns the whole string, e.g. a log
     * "a,,b,," grows by one entry: joinWith(new StringBuilder(log), answer, ",,").
     */
    public static String joinWith(StringBuilder builder, String text, String separator) {
        // The builder itself grows, so a builder kept and passed again already holds the earlier
        // text. "a,,b,," with "c" and ",," gives "a,,b,,c,,". The separator always ends the
        // result; Java's split drops the empty tail it leaves.
        return builder.append(text).append(separator).toString();
    }

    /** Same as {@link #joinWith(StringBuilder, String, String)}. */
    public static String appendJoin(StringBuilder builder, String text, String separator) {
        return joinWith(builder, text, separator);
    }

    /** Same as {@link #joinWith(StringBuilder, String, String)}. */
    public static String appendPair(StringBuilder builder, String text, String separator) {
        return joinWith(builder, text, separator);
    }

    /** Same as {@link #joinWith(StringBuilder, String, String)}. */
    public static String appendSeparated(StringBuilder builder, String text, String separator) {
        return joinWith(builder, text, separator);
    }

    /** Same as {@link #joinWith(StringBuilder, String, String)}. */
    public static String appendAll(StringBuilder builder, String text, String separator) {
        return joinWith(builder, text, separator);
    }

    /** Same as {@link #joinWith(StringBuilder, String, String)}. */
    public static String concat(StringBuilder builder, String text, String separator) {
        // This overload also appends the separator and returns the builder's whole text, unlike
        // concat(String, String), which adds only the suffix.
        return joinWith(builder, text, separator);
    }

    /** Returns text with suffix appended, e.g. an icon name plus "p". */
    public static String concat(String text, String suffix) {
        // A null text or suffix shows up as "null" through Java's string concatenation.
        return text + suffix;
    }

    /** Same as {@link #concat(String, String)}. */
    public static String withSuffix(String text, String suffix) {
        return concat(text, suffix);
    }

    /** Returns value, or defaultValue when value is null (a query argument may not be null). */
    public static String orDefault(String value, String defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Adds map's value under key to list and returns index + step: the update part of the loops
     * that collect one field of each quiz row.
     */
    public static int addValue(Map<String, String> map, String key, List<String> list, int index, int step) {
        // A missing key adds null, since the map's get gives null. The index is not changed here;
        // the caller assigns the result, e.g. index 3 with step 1 gives 4.
        list.add(map.get(key));
        return index + step;
    }

    /** Same as {@link #addValue(Map, String, List, int, int)}. */
    public static int addValueAndAdvance(Map<String, String> map, String key, List<String> list, int index, int step) {
        return addValue(map, key, list, index, step);
    }

    /** Same as {@link #addValue(Map, String, List, int, int)}. */
    public static int collectChoices(Map<String, String> map, String key, List<String> list, int index, int step) {
        return addValue(map, key, list, index, step);
    }

    /** Same as {@link #addValue(Map, String, List, int, int)}. */
    public static int collectOption(Map<String, String> map, String key, List<String> list, int index, int step) {
        return addValue(map, key, list, index, step);
    }

    // ---- texts on views ----

    /** Appends text to the builder (e.g. a bullet) and shows the result on the button. */
    public static void setButtonLabel(StringBuilder builder, String text, TextView view) {
        // Appends to the caller's builder in place. A builder "•" with "word" shows "•word", and a
        // second call with the same builder shows "•wordword".
        view.setText(builder.append(text).toString());
    }

    /** Same as {@link #setButtonLabel(StringBuilder, String, TextView)}. */
    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        setButtonLabel(builder, text, view);
    }

    /** Shows first, separator and second joined on the view, e.g. two dialog texts with "\n" or " ". */
    public static void setJoinedText(String first, String separator, String second, TextView view) {
        // A null part shows as "null" on the view.
        view.setText(first + separator + second);
    }

    /** Same as {@link #setJoinedText(String, String, String, TextView)}. */
    public static void setTextParts(String first, String separator, String second, TextView view) {
        setJoinedText(first, separator, second, view);
    }

    /**
     * Sets the text size (unit, size) of the answer text and returns the picture's layout params
     * after requestLayout, so the caller can set its height.
     */
    public static ViewGroup.LayoutParams setTextSizeAndGetParams(TextView text, int unit, float size, View picture) {
        // The text size is set first, then requestLayout, which only schedules a layout pass. unit
        // is a TypedValue unit, e.g. 2 (sp) with 18 gives 18sp.
        text.setTextSize(unit, size);
        picture.requestLayout();
        return picture.getLayoutParams();
    }

    /** Same as {@link #setTextSizeAndGetParams(TextView, int, float, View)}. */
    public static ViewGroup.LayoutParams setTextSizeAndGetLayoutParams(TextView text, int unit, float size, View picture) {
        return setTextSizeAndGetParams(text, unit, size, picture);
    }

    /** Same as {@link #setTextSizeAndGetParams(TextView, int, float, View)}. */
    public static ViewGroup.LayoutParams fitTextView(TextView text, int unit, float size, View picture) {
        return setTextSizeAndGetParams(text, unit, size, picture);
    }

    /** Same as {@link #setTextSizeAndGetParams(TextView, int, float, View)}. */
    public static ViewGroup.LayoutParams textSizeAndParams(TextView text, int unit, float size, View picture) {
        return setTextSizeAndGetParams(text, unit, size, picture);
    }

    // ---- resources looked up by name ----

    /** Returns the string resource called name (type "string"), e.g. "d_pro_en". */
    public static String getStringByName(Context context, Resources resources, String name, String type) {
        // getIdentifier gives 0 for an unknown name or type, and getString(0) then throws
        // Resources.NotFoundException. So name must exist, e.g. "d_pro_" plus a code that has such
        // a string.
        return context.getString(resources.getIdentifier(name, type, context.getPackageName()));
    }

    /** Same as {@link #getStringByName(Context, Resources, String, String)}. */
    public static String stringByName(Context context, Resources resources, String name, String type) {
        return getStringByName(context, resources, name, type);
    }

    /** Same as {@link #getStringByName(Context, Resources, String, String)}. */
    public static String resolveString(Context context, Resources resources, String name, String type) {
        return getStringByName(context, resources, name, type);
    }

    /** Same as {@link #getStringByName(Context, Resources, String, String)}. */
    public static String getResourceString(Context context, Resources resources, String name, String type) {
        return getStringByName(context, resources, name, type);
    }

    /** Same as {@link #getStringByName(Context, Resources, String, String)}. */
    public static String resourceString(Context context, Resources resources, String name, String type) {
        return getStringByName(context, resources, name, type);
    }

    /** Same as {@link #getStringByName(Context, Resources, String, String)}. */
    public static String getStringResource(Context context, Resources resources, String name, String type) {
        return getStringByName(context, resources, name, type);
    }

    /**
     * Returns the string array called name (type "array"), e.g. "verbs1_en", read from
     * arrayResources.
     */
    public static String[] getStringArrayByName(Context context, Resources resources, String name, String type, Resources arrayResources) {
        // Resource ids are the same for every Resources of this package, so an id found through
        // resources can be read from arrayResources. The configuration of arrayResources decides
        // which values come back. An unknown name throws Resources.NotFoundException, as with
        // strings.
        return arrayResources.getStringArray(resources.getIdentifier(name, type, context.getPackageName()));
    }

    /** Same as {@link #getStringArrayByName(Context, Resources, String, String, Resources)}. */
    public static String[] getArray(Context context, Resources resources, String name, String type, Resources arrayResources) {
        return getStringArrayByName(context, resources, name, type, arrayResources);
    }

    /** Same as {@link #getStringArrayByName(Context, Resources, String, String, Resources)}. */
    public static String[] stringArrayByName(Context context, Resources resources, String name, String type, Resources arrayResources) {
        return getStringArrayByName(context, resources, name, type, arrayResources);
    }

    /** Same as {@link #getStringArrayByName(Context, Resources, String, String, Resources)}. */
    public static String[] loadStringArray(Context context, Resources resources, String name, String type, Resources arrayResources) {
        return getStringArrayByName(context, resources, name, type, arrayResources);
    }

    /** Sets the drawable called name (type "drawable") as the image of the view. */
    public static void setImageByName(Context context, Resources resources, String name, String type, ImageView view) {
        // The drawable is found by name at run time, so a renamed or missing drawable is not
        // caught when building.
        view.setImageResource(resources.getIdentifier(name, type, context.getPackageName()));
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void applyImageByName(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void loadImage(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void setImage(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void setImageFromName(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void setImageFromResource(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void applyDrawableByName(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Same as {@link #setImageByName(Context, Resources, String, String, ImageView)}. */
    public static void loadDrawable(Context context, Resources resources, String name, String type, ImageView view) {
        setImageByName(context, resources, name, type, view);
    }

    /** Sets the drawable called name (type "drawable") as the background of the view. */
    public static void setBackgroundByName(Context context, Resources resources, String name, String type, View view) {
        // An unknown name gives id 0, and setBackgroundResource(0) removes the view's background
        // instead of failing.
        view.setBackgroundResource(resources.getIdentifier(name, type, context.getPackageName()));
    }

    // ---- window and screens ----

    /**
     * For onCreate before setContentView: requests the window feature (1, no title), sets the
     * window flags (1024, fullscreen) and returns the string resId, e.g. an intent extra key.
     */
    public static String prepareWindowAndGetString(Activity activity, int feature, int flags, int mask, int resId) {
        // requestWindowFeature must come before setContentView, or the framework throws. The flags
        // are set right after, on the same window.
        activity.requestWindowFeature(feature);
        // setFlags changes only the bits in mask: flags 1024 with mask 1024 turns fullscreen on
        // and leaves the other window flags as they are.
        activity.getWindow().setFlags(flags, mask);
        return activity.getString(resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String prepareWindow(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String setupWindowAndGetString(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String applyWindowFlagsAndGetString(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String setFullscreenGetString(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String getIntentKey(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String getText(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String keyFor(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String resolveKey(Activity activity, int feature, int flags, int mask, int resId) {
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Same as {@link #prepareWindowAndGetString(Activity, int, int, int, int)}. */
    public static String getResourceString(Activity activity, int feature, int flags, int mask, int resId) {
        // This overloads getResourceString(Context, Resources, String, String), and the int
        // arguments pick this one. It also changes the window, not only reads a string, so it is
        // for onCreate before setContentView.
        return prepareWindowAndGetString(activity, feature, flags, mask, resId);
    }

    /** Starts the screen target from activity with the given enter and exit animations. */
    public static void startActivityAnimated(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        // An explicit intent for a class of this app, with no extras.
        activity.startActivity(new Intent(activity, target));
        // overridePendingTransition has to follow startActivity directly to apply to the screen
        // just started.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /** Same as {@link #startActivityAnimated(Activity, Class, int, int)}. */
    public static void startWithTransition(Activity activity, Class<?> target, int enterAnim, int exitAnim) {
        startActivityAnimated(activity, target, enterAnim, exitAnim);
    }

    // ---- dialogs ----

    /** Returns a new, empty AlertDialog; the caller sets its view and shows it. */
    public static AlertDialog createDialog(Context context) {
        // create() builds the dialog without showing it, so the caller can still set its view and
        // window before show().
        return new AlertDialog.Builder(context).create();
    }

    /** Puts message on the toast layout's text view and returns a new dialog for that layout. */
    public static AlertDialog createToastDialog(TextView text, String message, Context context) {
        // The text goes on the view before the dialog exists. The caller still has to set that
        // layout as the dialog's view.
        text.setText(message);
        return createDialog(context);
    }

    /** Same as {@link #createToastDialog(TextView, String, Context)}. */
    public static AlertDialog createTextDialog(TextView text, String message, Context context) {
        return createToastDialog(text, message, context);
    }

    /** Same as {@link #createToastDialog(TextView, String, Context)}. */
    public static AlertDialog createToast(TextView text, String message, Context context) {
        return createToastDialog(text, message, context);
    }

    /** Same as {@link #createToastDialog(TextView, String, Context)}. */
    public static AlertDialog setTextAndCreateDialog(TextView text, String message, Context context) {
        return createToastDialog(text, message, context);
    }

    /** Shows the dialog and returns a new Handler, on which the caller posts its dismissal. */
    public static Handler showWithHandler(AlertDialog dialog) {
        // show() comes first. The Handler binds to the calling thread's Looper, so this must run
        // on a thread that has one, normally the main thread, or the constructor throws. Runnables
        // posted to it run on that thread, where dismissing the dialog is allowed.
        dialog.show();
        return new Handler();
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler showDialog(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler showAndGetHandler(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler dialogHandler(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler getDialogHandler(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler newHandlerFor(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /** Same as {@link #showWithHandler(AlertDialog)}. */
    public static Handler prepareDialog(AlertDialog dialog) {
        return showWithHandler(dialog);
    }

    /**
     * Sets the dialog window's background (e.g. transparent) and returns a new Handler; the
     * dialog is not shown here: the caller posts the runnable that shows it after a delay.
     */
    public static Handler prepareDialogWithBackground(AlertDialog dialog, int backgroundResId) {
        // The dialog's window exists from creation, so its background can change before show().
        // The Handler has the same thread rule as showWithHandler.
        dialog.getWindow().setBackgroundDrawableResource(backgroundResId);
        return new Handler();
    }

    /** Same as {@link #prepareDialogWithBackground(AlertDialog, int)}. */
    public static Handler showWithBackground(AlertDialog dialog, int backgroundResId) {
        return prepareDialogWithBackground(dialog, backgroundResId);
    }

    /** Same as {@link #prepareDialogWithBackground(AlertDialog, int)}. */
    public static Handler showTransparent(AlertDialog dialog, int backgroundResId) {
        return prepareDialogWithBackground(dialog, backgroundResId);
    }

    /** Same as {@link #prepareDialogWithBackground(AlertDialog, int)}. */
    public static Handler transparentHandler(AlertDialog dialog, int backgroundResId) {
        return prepareDialogWithBackground(dialog, backgroundResId);
    }

    /** Same as {@link #prepareDialogWithBackground(AlertDialog, int)}. */
    public static Handler setBackgroundAndShow(AlertDialog dialog, int backgroundResId) {
        return prepareDialogWithBackground(dialog, backgroundResId);
    }

    // ---- preferences ----

    /** Saves a boolean preference under key at once (commit). */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, unlike apply, so a screen started right after reads the new
        // value. The disk write happens on the calling thread.
        editor.commit();
    }

    /** Same as {@link #putBoolean(SharedPreferences, String, boolean)}. */
    public static void saveBoolean(SharedPreferences prefs, String key, boolean value) {
        putBoolean(prefs, key, value);
    }

    /** Saves a string preference under key at once (commit). */
    public static void putString(SharedPreferences prefs, String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // Same commit rule as putBoolean: the value is stored before the method returns.
        editor.commit();
    }

    /** Same as {@link #putString(SharedPreferences, String, String)}. */
    public static void saveString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }

    /** Same as {@link #putString(SharedPreferences, String, String)}. */
    public static void putPrefString(SharedPreferences prefs, String key, String value) {
        putString(prefs, key, value);
    }

    /**
     * Reads the string preference whose key is the builder's prefix plus name (e.g. "scores_" +
     * quiz key), or defaultValue when there is none.
     */
    public static String getPrefString(StringBuilder prefix, String name, SharedPreferences prefs, String defaultValue) {
        // The prefix builder keeps name appended after the call, so reusing it makes a longer key.
        // Names "a" then "b" give keys "scores_a" and then "scores_ab", so each call needs a new
        // builder. A key stored with a non-string value makes getString throw ClassCastException.
        return prefs.getString(prefix.append(name).toString(), defaultValue);
    }

    // ---- sounds ----

    /** Builds AudioAttributes with the given usage (1, media) and content type (1, speech). */
    public static AudioAttributes buildAudioAttributes(int usage, int contentType) {
        // AudioAttributes.Builder exists from API 21 on, so, like buildSoundPool, this is for
        // Lollipop and later only.
        return new AudioAttributes.Builder().setUsage(usage).setContentType(contentType).build();
    }

    /** Same as {@link #buildAudioAttributes(int, int)}. */
    public static AudioAttributes audioAttributes(int usage, int contentType) {
        return buildAudioAttributes(usage, contentType);
    }

    /** Same as {@link #buildAudioAttributes(int, int)}. */
    public static AudioAttributes createAudioAttributes(int usage, int contentType) {
        return buildAudioAttributes(usage, contentType);
    }

    /** Same as {@link #buildAudioAttributes(int, int)}. */
    public static AudioAttributes buildAttributes(int usage, int contentType) {
        return buildAudioAttributes(usage, contentType);
    }

    /** Same as {@link #buildAudioAttributes(int, int)}. */
    public static AudioAttributes createAttributes(int usage, int contentType) {
        return buildAudioAttributes(usage, contentType);
    }

    /** Same as {@link #buildAudioAttributes(int, int)}. */
    public static AudioAttributes newAudioAttributes(int usage, int contentType) {
        return buildAudioAttributes(usage, contentType);
    }

    /**
     * Builds a SoundPool with these attributes and at most maxStreams sounds at once. Callers use
     * it only from Lollipop (API 21) on and the old constructor before.
     */
    public static SoundPool buildSoundPool(AudioAttributes attributes, int maxStreams) {
        // setMaxStreams rejects values below 1 with IllegalArgumentException. Once maxStreams
        // sounds are playing, a new one stops a lower-priority stream.
        return new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(maxStreams).build();
    }

    /** Same as {@link #buildSoundPool(AudioAttributes, int)}. */
    public static SoundPool createSoundPool(AudioAttributes attributes, int maxStreams) {
        return buildSoundPool(attributes, maxStreams);
    }

    /** Same as {@link #buildSoundPool(AudioAttributes, int)}. */
    public static SoundPool newSoundPool(AudioAttributes attributes, int maxStreams) {
        return buildSoundPool(attributes, maxStreams);
    }

    // ---- ads ----

    /**
     * Sets the ad's unit id: the builder's prefix ("ca-app-pub-") followed by the string resId
     * (the quiz's unit or the test unit).
     */
    public static void setAdUnitId(Context context, int resId, StringBuilder prefix, InterstitialAd interstitialAd) {
        // The prefix builder is changed in place, as in getPrefString, so each call needs a new
        // one. An InterstitialAd takes its unit id only once and before loading; a second call
        // throws IllegalStateException.
        interstitialAd.setAdUnitId(prefix.append(context.getString(resId)).toString());
    }

    /** Same as {@link #setAdUnitId(Context, int, StringBuilder, InterstitialAd)}. */
    public static void applyAdUnitId(Context context, int resId, StringBuilder prefix, InterstitialAd interstitialAd) {
        setAdUnitId(context, resId, prefix, interstitialAd);
    }

    /** Same as {@link #setAdUnitId(Context, int, StringBuilder, InterstitialAd)}. */
    public static void loadAdUnit(Context context, int resId, StringBuilder prefix, InterstitialAd interstitialAd) {
        setAdUnitId(context, resId, prefix, interstitialAd);
    }

    /** Same as {@link #setAdUnitId(Context, int, StringBuilder, InterstitialAd)}. */
    public static void setAdUnit(Context context, int resId, StringBuilder prefix, InterstitialAd interstitialAd) {
        setAdUnitId(context, resId, prefix, interstitialAd);
    }

}
