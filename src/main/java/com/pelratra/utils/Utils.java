/*
 * Static helpers for an Android app: a support email prefilled with account and device details,
 * copying an asset into a private data folder, reading JSON and Retrofit bodies, filtering channel
 * lists by favourites and viewing history, converting sizes, and showing dialogs. The methods are
 * independent static calls. Their shared state is the cached tablet flag and the user and device
 * data they read from BaseServer. The dialog helpers build a plain Dialog from one error layout
 * and route its close, dismiss and link controls to caller callbacks, broadcasts or a browser
 * intent.
 */
package com.pelratra.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelratra.fragments.ChannelScheduleInfoDialog;
import com.pelratra.managers.ChannelHistory;
import com.pelratra.managers.FavouritesManager;
import com.pelratra.models.Channel;
import com.pelratra.network.BaseServer;
import com.pelratra.v2.helpers.Constants;
import com.pelratra.voliatv.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class Utils {

    /**
     * Fixed scale for the programme guide: at 8 per minute, a 30-minute slot spans 240.
     */
    public static final int EPG_PIXEL_PER_MINUTE = 8;
    public static final String IS_LOGOUT_KEY = "is_logout";
    public static final String SUCCESS_KEY = "success";
    public static final String NOTIFICATION_KEY = "notification";
    public static final String EXCEPTION_KEY = "unhandledException";
    public static final String ADD_A_PACKAGE = "add_package_button";
    public static final String ORDER = "order_button";
    public static final String SIGN_UP = "registration_button";
    private static final Boolean sHasOnScreenInput = null;
    /**
     * Not assigned by showDefaultAlertDialog, which keeps each dialog in a local variable so its
     * button handlers dismiss their own dialog.
     */
    static Dialog ad;

    /**
     * Builds a plain-text body that opens with three blank lines, leaving room above a diagnostic
     * block. The block lists app version, account id, device id, UDID, device name, OS release,
     * manufacturer and device. When USER_DATA or DEVICE_DATA is null, the matching fields are
     * empty instead of throwing.
     */
    public static void SendContactMail(Context context) {
        String accountId = String.valueOf(BaseServer.USER_DATA != null ? BaseServer.USER_DATA.getUserName() : "");
        final String appVersion = "3.14";
        String body = "\n\n\nApp Version: " + appVersion;
        body += "\n" + context.getString(R.string.label_account_id) + ": " + accountId;
        body += "\n" + context.getString(R.string.label_device_id) + ": " + (BaseServer.DEVICE_DATA != null ? BaseServer.DEVICE_DATA.getDeviceId() : "");
        body += "\n" + "UDID: " + BaseServer.getUUID(context);
        body += "\n" + context.getString(R.string.label_device_name) + ": " + (BaseServer.DEVICE_DATA != null ? BaseServer.DEVICE_DATA.getDeviceName() : "");
        body += "\n" + context.getString(R.string.label_os) + ": " + Build.VERSION.RELEASE;
        body += "\n" + context.getString(R.string.label_device_build) + ": " + Build.MANUFACTURER + " " + Build.DEVICE;

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
        // subject is left empty.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@mail.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, "");
        i.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(i, "Send email..."));
    }

    /**
     * Resolves the app's private data directory through PackageManager, appends the "licenze"
     * folder and creates it if absent. If the package lookup fails, the empty initial path is
     * returned. The path is returned whether or not mkdirs succeeded.
     */
    public static String getUserPath(Context context){
        PackageManager m = context.getPackageManager();
        String s = context.getPackageName();
        String path = "";
        try {
            PackageInfo p = m.getPackageInfo(s, 0);
            path = p.applicationInfo.dataDir + File.separator + "licenze";

            File directory = new File(path);
            if(!directory.exists()){
                directory.mkdirs();
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return path;
    }

    /**
     * Streams an asset into the getUserPath folder under desName, replacing any existing contents,
     * because FileOutputStream truncates on open. IOExceptions are only printed, so the caller
     * gets no sign of failure. The finally block closes both streams; closing an output stream
     * that was already closed in the normal path has no further effect.
     */
    public static void copyFile(Context ctx, String filename, String desName) {
        InputStream in = null;
        OutputStream out = null;
        try {

            in = ctx.getAssets().open(filename);

            File outFile = new File(getUserPath(ctx) + "/" + desName);
            outFile.createNewFile();
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at end of stream, and each pass writes only the bytes actually read,
            // so the last partial chunk is not padded to 4096.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the parsed JSON tree, or null both for null input and for any parse error, which is
     * printed.
     */
    public static JsonElement parseString(final String jsonString) {
        if (jsonString != null) {
            try {
                return new JsonParser().parse(jsonString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null when the body is absent, as Retrofit leaves body() null for unsuccessful
     * responses, and also when reading fails. string() consumes the body stream, so the text can
     * be read only once per response.
     */
    public static String getResponseAsString(Response<ResponseBody> response) {
        String body = null;
        if (response.body() != null) {
            try {
                body = response.body().string();
            } catch (Exception e) {
                String message = e.getMessage();
                Log.e("Utils", message);
                body = null;
            }
        }
        return body;
    }

    /**
     * Copies the elements, in order, into a new list typed by the supertype T. Since E extends T,
     * each add is a widening with no runtime cast. Later changes to the result do not touch the
     * input list.
     */
    public static <T, E extends T> ArrayList<T> castArray(ArrayList<E> array) {
        ArrayList<T> toReturn = new ArrayList<T>(array.size());
        for (int i = 0; i < array.size(); i++) {
            try {
                toReturn.add(array.get(i));
            } catch (Exception e) {
                break;
            }
        }
        return toReturn;
    }

    /**
     * Three-state cache: -1 not yet read, 0 not a tablet, 1 tablet. It is filled from
     * R.bool.isTablet on the first call and kept for the life of the process, even if a later
     * context would resolve the resource differently.
     */
    private static int isTablet = -1;

    public static boolean isTablet(Context context) {
        if (isTablet == -1)
            isTablet = context.getResources().getBoolean(R.bool.isTablet) ? 1 : 0;
        return isTablet == 1;
    }

    /**
     * Any exception while reading the configuration is rethrown as an unchecked RuntimeException
     * carrying only the original message, not the cause.
     */
    public static boolean isPortrait(Context context) {
        try {
            return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Removes any schedule dialog already under this tag in the same transaction, so only one
     * instance is shown at a time. Because the transaction is on the back stack, pressing Back
     * reverses it, which also restores a removed earlier dialog.
     */
    public static void showChannelScheduleDialog(FragmentActivity context, String url) {
        FragmentTransaction ft = context.getSupportFragmentManager().beginTransaction();
        Fragment prev = context.getSupportFragmentManager().findFragmentByTag("ChannelScheduleInfoDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = ChannelScheduleInfoDialog.newInstance(url, "", false, true);
        newFragment.show(ft, "ChannelScheduleInfoDialog");
    }

    /**
     * True whenever the fragment manager holds any fragment under this tag, whether it is a dialog
     * or not.
     */
    public static boolean dialogFragmentShown(FragmentActivity context, String tag) {
        return context.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Same replace-then-show pattern as the schedule dialog, but with no back-stack entry.
     * Exceptions are swallowed, for example the IllegalStateException that show throws once the
     * activity state is saved, so the dialog is simply not shown.
     */
    public static void showDialogFragment(DialogFragment fragment, String tag, FragmentActivity context) {
        try {
            FragmentManager manager = context.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            Fragment prev = manager.findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            fragment.show(ft, tag);
        } catch (Exception e) {
        }
    }

    /**
     * Builds an explicit intent for the given class and delegates to the intent overload.
     */
    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Keeps the input order and makes one FavouritesManager lookup per channel: channels A, B, C
     * with B and C favourited give [B, C].
     */
    public static ArrayList<Channel> getFavourites(List<Channel> allChannels) {

        ArrayList<Channel> favourites = new ArrayList<>();
        for (int i = 0; i < allChannels.size(); i++) {
            if (FavouritesManager.isFavourited(allChannels.get(i).getContentId())) {
                favourites.add(allChannels.get(i));
            }
        }
        return favourites;
    }

    /**
     * Walks the stored ids from last to first, so history [x, y, z] yields channels z, y, x. Null
     * slots are skipped and ids with no matching channel are dropped. A channel listed twice in
     * allChannels is added twice. The cost is history length times channel count comparisons.
     */
    public static ArrayList<Channel> getHistory(List<Channel> allChannels) {

        ArrayList<Channel> history = new ArrayList<>();
        String[] historyChannelsIds = ChannelHistory.getHistory();

        for (int i = historyChannelsIds.length - 1; i >= 0; i--) {

            if (historyChannelsIds[i] != null) {
                for (int j = 0; j < allChannels.size(); j++) {
                    if (historyChannelsIds[i].equals(allChannels.get(j).getContentId())) {
                        history.add(allChannels.get(j));
                    }
                }
            }
        }
        return history;
    }

    /**
     * Multiplies the input by the display density, as applyDimension does for COMPLEX_UNIT_DIP: at
     * density 3.0, an input of 5 gives 15.0.
     */
    public static float pixelsToDp(float px, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }

    /**
     * Keeps the aspect ratio: 400x300 scaled to width 200 gives factor 0.5 and height 150. The int
     * cast truncates, so a height of 301 gives 150, not 151. createScaledBitmap throws for sizes
     * of zero or less, for example when the height truncates to 0, and then null is returned.
     */
    public static Bitmap scaleToFitWidth(Bitmap b, int width)
    {
        float factor = width / (float) b.getWidth();
        Bitmap scaledBitmap = null;
        int newHeight = (int) (b.getHeight() * factor);
        try {
            scaledBitmap = Bitmap.createScaledBitmap(b, width, newHeight, true);
        } catch (Exception e){
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * Looks up the framework dimen by name. getIdentifier returns 0 when no such resource exists,
     * and then the result stays 0. The value comes from resources, so it does not tell whether a
     * status bar is actually visible.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Math.round takes the nearest pixel, so 1 dp at density 0.75 gives 1 px, not 0.
     */
    public static int dpToPx(int dp, Context context) {
        // Scales by the logical display density: at density 2.0, 10 dp gives 20 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the non-null entries in reverse order with the nulls removed. Trace for [a, null,
     * b]: the count is 2 and j is 2. At i = 2, b goes to index 2 - 2 = 0 and the count drops to 1.
     * At i = 0, a goes to index 2 - 1 = 1. The result is [b, a].
     */
    public static String[] reverseStringArray(String[] filledArray) {
        int notNullCount = 0;
        for (int i = 0; i < filledArray.length; i++) {
            if (filledArray[i] != null) {
                notNullCount++;
            }
        }
        String[] reversedArray = new String[notNullCount];
        int j = reversedArray.length;
        for (int i = filledArray.length - 1; i >= 0; i--) {
            if (filledArray[i] != null) {
                reversedArray[j - notNullCount] = filledArray[i];
                notNullCount--;
            }
        }
        return reversedArray;
    }

    /**
     * The caller's clickListener runs once however the dialog closes, and always receives a null
     * view. The optional link opens url in a viewer.
     */
    public static void showDefaultAlertDialog(final Context context, String title, String body, final View.OnClickListener clickListener, String linkName, final String url) {

        // we should stop inflating android views when activity is finishing
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        final Dialog ad = new Dialog(context);

        // requestFeature must come before setContentView, or the window throws because content was
        // already added.
        ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.setCancelable(true);
        ad.setContentView(R.layout.pelratra_error_dialog);

        // Body is resolved before title, so an empty body copies the caller's title, not the
        // fallback label. With title "Oops" and an empty body, both show "Oops". With both null,
        // the title is the error label and the body stays null.
        body = TextUtils.isEmpty(body) ? title : body;
        title = TextUtils.isEmpty(title) ? context.getString(R.string.label_error) : title;

        TextView titleView = (TextView) ad.findViewById(R.id.tv_title);
        titleView.setText(title);

        TextView bodyView = (TextView) ad.findViewById(R.id.tv_content);
        bodyView.setText(body);

        View closeButton = ad.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the dismiss listener first stops dismiss() from firing the callback a
                // second time, after this handler has already called it.
                ad.setOnDismissListener(null);
                ad.dismiss();
                if (clickListener != null) clickListener.onClick(null);
            }
        });

        View dismissButton = ad.findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.setOnDismissListener(null);
                ad.dismiss();
                if (clickListener != null) clickListener.onClick(null);
            }
        });

        // Handles closes that don't go through the buttons, such as Back or a touch outside, which
        // setCancelable(true) allows.
        ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) clickListener.onClick(null);
            }
        });

        TextView btnWiki = (TextView) ad.findViewById(R.id.tv_link);

        // With linkName but no url, the link text is shown but has no click action.
        if (linkName != null) {
            String urlWiki = linkName;
            btnWiki.setText(urlWiki);
            btnWiki.setVisibility(View.VISIBLE);
            if (url != null) {
                btnWiki.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(context, callIntent);
                    }
                });
            }
        } else {
            btnWiki.setVisibility(View.GONE);
        }
        ad.show();
    }

    /**
     * Uses the same layout with a fixed error title and the link row hidden. Close and dismiss
     * broadcast ACTION_ALLOW_RESEND_CODE, and the resend text broadcasts ACTION_RESEND_CODE. No
     * dismiss listener is set and a Dialog is cancelable by default, so closing with Back sends no
     * broadcast.
     */
    public static void showPasswordErrorDialog(final Context context, String body) {

        // we should stop inflating android views when activity is finishing
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;

        final Dialog ad = new Dialog(context);

        ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ad.setContentView(R.layout.pelratra_error_dialog);

        TextView btnWiki = (TextView) ad.findViewById(R.id.tv_link);
        btnWiki.setVisibility(View.GONE);

        TextView titleView = (TextView) ad.findViewById(R.id.tv_title);
        titleView.setText(context.getString(R.string.label_error));

        TextView bodyView = (TextView) ad.findViewById(R.id.tv_content);
        bodyView.setText(body);

        View dismissButton = ad.findViewById(R.id.btn_dismiss);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                context.sendBroadcast(new Intent().setAction(Constants.ACTION_ALLOW_RESEND_CODE));
            }
        });

        View closeButton = ad.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                context.sendBroadcast(new Intent().setAction(Constants.ACTION_ALLOW_RESEND_CODE));
            }
        });

        TextView btnForgotPassword = (TextView) ad.findViewById(R.id.btn_forgot_password);
        String text = context.getString(R.string.resend_code);
        SpannableString s = new SpannableString(text);
        // The span covers the whole text so it renders in link style. Taps are handled by the
        // view's click listener below, not by the span.
        s.setSpan(new URLSpan(""), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnForgotPassword.setText(s, TextView.BufferType.SPANNABLE);
        btnForgotPassword.setTextColor(ContextCompat.getColor(context, R.color.label_accent));
        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the broadcast is sent before dismissing, the reverse of the order the close
                // buttons use.
                context.sendBroadcast(new Intent().setAction(Constants.ACTION_RESEND_CODE));
                ad.dismiss();
            }
        });
        ad.show();
    }


    /**
     * No title is passed, so the dialog shows the generic error label with this body, no callback
     * and no link.
     */
    public static void showDefaultAlertDialog(Context context, String body) {
        showDefaultAlertDialog(context, null, body, null, null, null);
    }

    public static void dismissDialog() {
    }

    /**
     * getMetrics reports the area available to the app, which can be smaller than the physical
     * display; hasSoftKeys compares the two.
     */
    public static DisplayMetrics getDisplayMetrics(Activity context) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    /**
     * URLs containing "tv-online" open only after the Firebase app instance id is fetched, with it
     * appended as the upi parameter; other URLs open at once. The parameter is joined with "&", so
     * it extends an existing query string. If the fetch fails, the text "null" is appended.
     */
    public static void openUrl(Context context, String url){
        if (url.contains("tv-online")) {
            getFirebasePseudoId(context, id -> {
                Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "&upi=" + id));
                context.startActivity(callIntent);
                return null;
            });
        } else {
            Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(callIntent);
        }
    }

    /**
     * The callback runs when the task completes, getting the id on success or null otherwise; its
     * return value is ignored.
     */
    private static void getFirebasePseudoId(Context context, Function1<String, Void> function) {
        FirebaseAnalytics.getInstance(context).getAppInstanceId()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String id = task.getResult();
                        function.invoke(id);
                    } else {
                        function.invoke(null);
                    }
                });
    }

    /**
     * Always writes to the same temp/temp.png under external storage, so every call overwrites the
     * previous image and earlier URIs show the newest one. PNG is lossless, so the quality value
     * 85 is ignored. Any failure returns null.
     */
    public static Uri bitmapToUrI(Bitmap inImage) {
        File newdir = new File(Environment.getExternalStorageDirectory() + "/temp/");
        if (!newdir.exists()) {
            newdir.mkdirs();
        }

        File file = new File(Environment.getExternalStorageDirectory() + "/temp/temp" + ".png");

        try {
            OutputStream fOut = new FileOutputStream(file);
            inImage.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.close();
            return Uri.fromFile(file);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * From API 17, compares the real display size with the app's usable size. A gap in either
     * dimension counts as soft keys: real height 1920 against usable 1794 gives true, and a width
     * gap covers a side bar in landscape. On older versions, soft keys are assumed when the device
     * has neither a permanent menu key nor a hardware back key.
     */
    @SuppressLint("NewApi")
    public static boolean hasSoftKeys(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            Display d = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            d.getRealMetrics(realDisplayMetrics);

            int realHeight = realDisplayMetrics.heightPixels;
            int realWidth = realDisplayMetrics.widthPixels;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            d.getMetrics(displayMetrics);

            int displayHeight = displayMetrics.heightPixels;
            int displayWidth = displayMetrics.widthPixels;

            return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        } else {
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            return !hasMenuKey && !hasBackKey;
        }
    }
}
