/*
 * Holds the shared state and the entry points for sending screenshots off the device. One instance
 * carries the context, progress dialog, preferences, entered credentials, image bytes and the
 * latest server reply, and the listener and task classes read and write these package-private
 * fields directly. Each show...Dialog method loads saved values from preferences, builds an
 * AlertDialog form from ViewFactory views and attaches a positive-button listener; startUploadTo
 * and startShare skip the form and start a worker at once. The three static upload methods run on
 * the caller's thread and return either the extracted text or a string that starts with "err_".
 */
package com.seldetra.screenshotnowtrial;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.List;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

public final class UploadDialogs
{
	/**
	 * Must be a viewScreenshots or a viewScreenshotTaken for the upload tasks to post any UI
	 * updates; each instance entry method sets it first.
	 */
	Context context;
	/**
	 * Message of the last exception caught by an upload task; may be null.
	 */
	String errorMessage;
	/**
	 * Formatted image size, written by an upload task just before its status Runnable reads it.
	 */
	String sizeLabel;
	/**
	 * Holds the username in the TwitPic and Tumblr forms but the URL in the POST form.
	 */
	EditText usernameField;
	EditText passwordField;
	PreferenceStore prefs;
	ViewFactory viewFactory;
	ProgressDialogHelper progressDialog;
	/**
	 * Set by showTwitPicDialog and showTumblrDialog and read by their tasks on the worker thread.
	 */
	byte[] imageBytes;
	/**
	 * Latest worker thread; each start replaces this reference and does not touch any earlier
	 * thread.
	 */
	Thread worker;
	CheckBox saveCheck;
	EditText textField;
	CheckBox postTextCheck;
	/**
	 * Filled only by showPostToServerDialog, from preferences.
	 */
	String postUrl;
	String password;
	String username;
	String extraText;
	boolean saveSettings;
	/**
	 * Decides whether the TwitPic upload includes the message part; defaults to true.
	 */
	boolean postText;
	String mediaUrl;
	/**
	 * Raw reply of the last TwitPic or Tumblr post, shown by the failure Runnables.
	 */
	String response;
	boolean cancelled;
	String uploadTarget;
	String serverUrl;
	String responseText;
	String errorText;
	/**
	 * Untyped List given to startUploadTo, startShare and showPostToServerDialog.
	 */
	List filePaths;
	
	/**
	 * Sets every String field to empty and postText to true; the TwitPic task restores several of
	 * these values after each attempt.
	 */
	public UploadDialogs()
	{
		viewFactory = new ViewFactory();
		imageBytes = null;
		context = null;
		errorMessage = "";
		sizeLabel = "";
		postUrl = "";
		password = "";
		username = "";
		extraText = "";
		saveSettings = false;
		postText = true;
		mediaUrl = "";
		response = "";
		cancelled = false;
		uploadTarget = "";
		serverUrl = "";
		responseText = "";
		errorText = "";
	}
	
	/**
	 * The fields are set before the thread starts because ImageUploadRunnable receives only this
	 * object; the progress dialog gets a CancelImageUploadListener bound to the same instance.
	 */
	public final void startUploadTo(Context localContext, ProgressDialogHelper localProgressDialogHelper, String target, List list)
	{
		filePaths = list;
		cancelled = false;
		uploadTarget = target;
		context = localContext;
		progressDialog = localProgressDialogHelper;
		progressDialog.show((new StringBuilder(String.valueOf(context.getResources().getString(R.string.general_starting)))).append("...").toString(), true, new CancelImageUploadListener(this));
		worker = new Thread(new ImageUploadRunnable(this));
		worker.start();
	}
	
	/**
	 * Follows the same sequence as startUploadTo, with a "preparing..." message and ShareRunnable;
	 * uploadTarget keeps its previous value.
	 */
	public final void startShare(Context localContext, ProgressDialogHelper localProgressDialogHelper, List list)
	{
		filePaths = list;
		cancelled = false;
		context = localContext;
		progressDialog = localProgressDialogHelper;
		progressDialog.show((new StringBuilder(String.valueOf(context.getResources().getString(R.string.general_preparing)))).append("...").toString(), true, new CancelImageUploadListener(this));
		worker = new Thread(new ShareRunnable(this));
		worker.start();
	}
	
	/**
	 * Builds a form with a URL field and a save checkbox; the URL goes into usernameField and the
	 * flag into saveCheck, the same fields the other forms use for the username and save choice.
	 * The cancel button shares TumblrCancelListener.
	 */
	public final void showPostToServerDialog(Context localContext, List list)
	{
		context = localContext;
		filePaths = list;
		progressDialog = new ProgressDialogHelper(context);
		prefs = new PreferenceStore(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("POST");
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		postUrl = prefs.getString("up_posttoserver_url", "");
		saveSettings = prefs.getBoolean("up_posttoserver_save", false);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_url)));
		usernameField = viewFactory.createEditText(context, postUrl);
		linearLayout.addView(usernameField);
		saveCheck = viewFactory.createCheckBox(context, context.getResources().getString(R.string.general_savethisinformation), saveSettings);
		linearLayout.addView(saveCheck);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.popup_postmethod1)));
		builder.setView(linearLayout);
		builder.setPositiveButton(context.getResources().getString(R.string.general_upload), new PostToServerClickListener(this));
		builder.setNegativeButton(context.getResources().getString(R.string.general_cancel), new TumblrCancelListener(this));
		builder.show();
	}
	
	/**
	 * Loads the saved TwitPic values, with post-text defaulting to true, into a form of username,
	 * masked password, message and two checkboxes; only a positive button is set, and it triggers
	 * TwitPicDialogListener.
	 */
	public final void showTwitPicDialog(Context localContext, byte[] imageData)
	{
		context = localContext;
		imageBytes = imageData;
		progressDialog = new ProgressDialogHelper(context);
		prefs = new PreferenceStore(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("TwitPic");
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		username = prefs.getString("up_twitpic_username", "");
		password = prefs.getString("up_twitpic_password", "");
		extraText = prefs.getString("up_twitpic_extratext", "");
		postText = prefs.getBoolean("up_twitpic_posttext", true);
		saveSettings = prefs.getBoolean("up_twitpic_save", false);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_username)));
		usernameField = viewFactory.createEditText(context, username);
		linearLayout.addView(usernameField);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_password)));
		passwordField = viewFactory.createEditText(context, password);
		passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		linearLayout.addView(passwordField);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_posttext)));
		textField = viewFactory.createEditText(context, extraText);
		linearLayout.addView(textField);
		postTextCheck = viewFactory.createCheckBox(context, context.getResources().getString(R.string.general_posthetext), postText);
		linearLayout.addView(postTextCheck);
		saveCheck = viewFactory.createCheckBox(context, context.getResources().getString(R.string.general_savethisinformation), saveSettings);
		linearLayout.addView(saveCheck);
		builder.setView(linearLayout);
		builder.setPositiveButton(context.getResources().getString(R.string.general_upload), new TwitPicDialogListener(this));
		builder.show();
	}
	
	/**
	 * Like showTwitPicDialog, but the form has only a username, a masked password and a save
	 * checkbox, and it adds a cancel button.
	 */
	public final void showTumblrDialog(Context localContext, byte[] imageData)
	{
		context = localContext;
		imageBytes = imageData;
		progressDialog = new ProgressDialogHelper(context);
		prefs = new PreferenceStore(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Tumblr");
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		username = prefs.getString("up_tumblr_username", "");
		password = prefs.getString("up_tumblr_password", "");
		saveSettings = prefs.getBoolean("up_tumblr_save", false);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_username)));
		usernameField = viewFactory.createEditText(context, username);
		linearLayout.addView(usernameField);
		linearLayout.addView(viewFactory.createTextView(context, context.getResources().getString(R.string.general_password)));
		passwordField = viewFactory.createEditText(context, password);
		passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
		linearLayout.addView(passwordField);
		saveCheck = viewFactory.createCheckBox(context, context.getResources().getString(R.string.general_savethisinformation), saveSettings);
		linearLayout.addView(saveCheck);
		builder.setView(linearLayout);
		builder.setPositiveButton(context.getResources().getString(R.string.general_upload), new TumblrDialogListener(this));
		builder.setNegativeButton(context.getResources().getString(R.string.general_cancel), new TumblrCancelListener(this));
		builder.show();
	}
	
	/**
	 * Returns the extracted image_link text; otherwise it returns "err_" plus the raw reply, or
	 * "err_" plus the exception message, e.g. "err_timeout", or "err_null" when the exception has
	 * no message.
	 */
	public static String uploadToImageshack(byte[] imageData)
	{
		String result;
		try
		{
			String s;
			ByteArrayBody imageBody = new ByteArrayBody(imageData, "image.jpg");
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipart.addPart("fileupload", imageBody);
			multipart.addPart("key", new StringBody("YOUR_IMAGESHACK_API_KEY"));
			s = HttpUtil.postMultipart(multipart, "http://www.imageshack.us/upload_api.php");
			// Empty extracted text becomes "err_" plus the whole reply; a null result throws
			// NullPointerException at the check below and returns "err_" plus the exception
			// message instead.
			result = ImageUtils.extractBetween(s, "</image_link>", "<image_link>");
			if ((result.equals(null)) || (result.equals("")))
				result = "err_" + s;
		}
		catch (Exception exception)
		{
			result = "err_" + exception.getMessage();
		}
		return result;
	}
	
	public static String uploadToGlowfoto(byte[] imageData)
	{
		String result;
		try
		{
			String s;
			// The upload address is fetched from the server first
			s = UrlReader.readUrl("http://www.glowfoto.com/getserverxml.php");
			// The text between the uploadform tags of the first reply becomes the POST target, so
			// a failure in either request ends in an "err_" result.
			s = ImageUtils.extractBetween(s, "</uploadform>", "<uploadform>");
			ByteArrayBody imageBody = new ByteArrayBody(imageData, "image.jpg");
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipart.addPart("image", imageBody);
			multipart.addPart("type", new StringBody("file"));
			s = HttpUtil.postMultipart(multipart, s);
			result = ImageUtils.extractBetween(s, "</imageurl>", "<imageurl>");
			if ((result.equals(null)) || (result.equals("")))
				result = "err_" + s;
		}
		catch (Exception exception)
		{
			result = "err_" + exception.getMessage();
		}
		return result;
	}
	
	/**
	 * Follows the same contract as uploadToImageshack, except that the exception case adds a
	 * space, so a message "timeout" gives "err_ timeout".
	 */
	public static String uploadToImgur(byte[] imageData)
	{
		String result;
		try
		{
			String s;
			ByteArrayBody imageBody = new ByteArrayBody(imageData, "image.jpg");
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipart.addPart("image", imageBody);
			multipart.addPart("key", new StringBody("YOUR_IMGUR_API_KEY"));
			s = HttpUtil.postMultipart(multipart, "http://api.imgur.com/2/upload");
			result = ImageUtils.extractBetween(s, "</original>", "<original>");
			if ((result.equals(null)) || (result.equals("")))
				result = "err_" + s;
		}
		catch (Exception exception)
		{
			result = "err_ " + exception.getMessage();
		}
		return result;
	}
}
