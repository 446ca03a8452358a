/*
 * Lists document files found on external storage, filtered by a tab number, and lets the user
 * open, search, sort, rename, delete, share, star or inspect each one. A ListDocs task walks the
 * storage tree through getFileListfromSDCard, fills the shared flLst, and shows a name-sorted copy
 * through FlAdapter. SearchOrHome and Categorize later filter or reorder flLst, so they see
 * whatever the last scan left there. tab_holder picks the filter for every scan; the first
 * ListDocs run sets it from the launching intent's "param" extra, and buttons set it afterwards.
 * The image option copies a picked image, writes it into a bundled .docx template by rewriting the
 * template's zip entries, and then offers to open the result.
 */
package com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.docxreader;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.R;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.OfficeFileViewActivity;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.activity.PDFViewActivity;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.AddressModal;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.DBHandler;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.model.RecentDBHandler;
import com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice.utility.PhUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Activity holding the file list. Its inner AsyncTask classes read and write the activity's fields
 * directly, so tab_holder, flLst, text and selectedItem are shared between the main thread and the
 * background threads.
 */
public class ListFiles extends AppCompatActivity implements AdapterView.OnItemLongClickListener
{


	/**
	 * Request code for the speech recognizer. onActivityResult matches it and puts the recognized
	 * words into the search box; 101 and 102 are the file picker and image picker codes.
	 */
	private static final int REQUEST_CODE = 1234;
	private ListView mListView;
	ProgressBar progressBar1;
	private FlAdapter mAdapter;
	/**
	 * Set to the external storage root by initLayout through setCurrentFile.
	 */
	private File file;
	private DBHandler dbHandler;
	private ArrayList<AddressModal> addrModalArrayList;

	private static final String PREFS_NAME = "favfiles";
	private static final String PREFS_RECENT = "recent";
	ImageView docs;

	View view;
	/**
	 * Lowercased search query, written by the search box watcher and read by SearchOrHome on its
	 * background thread.
	 */
	String text = "";
	/**
	 * Path that the last rename tried to reach; it is set before renameTo runs, so it also holds
	 * the target of a failed rename.
	 */
	String newpath = "";

	LinearLayout sorryng, lts, bottombar;
	TextView sorrynf;
	public EditText edsearch;
	ImageView imgse, newdoc, btnhome, btnsearch;
	private Set<String> _setFromPrefs;
	private ArrayList<AddressModal> recentModalAL;
	private RecentDBHandler rDbHandler;
	LinearLayout loading;
	/**
	 * Taken from the "paid" int in the Billing preferences; it is 0 when that key is absent.
	 */
	int showad;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Intent np;
	ImageView other;
	ImageView sort;
	/**
	 * Label last tapped in a sort dialog. Categorize matches it by substring against string
	 * resources. Nothing resets it, so pressing OK without tapping reuses the previous choice;
	 * before any tap it is null and Categorize does nothing.
	 */
	String selectedItem;
	/**
	 * Filter number used by every scan: 0 word documents, 1 pdf, 2 slides, 3 spreadsheets, 4 text,
	 * 5 the combined set, 6 favorites, 7 recent.
	 */
	int tab_holder;
	/**
	 * True until the first ListDocs onPreExecute has read the intent's "param" extra.
	 */
	boolean tabFromIntent = true;
	/**
	 * Checked state of the three choices in the dialog opened by the other button; it is rebuilt
	 * as all false each time that dialog opens.
	 */
	boolean[] checkedFormats;
	Boolean contasin;
	InputStream inputStream;
	/**
	 * Set in initLayout.doInBackground. img2Docx opens the template asset through it, so a
	 * conversion needs initLayout to have run first.
	 */
	AssetManager am;
	/**
	 * Moved-aside copy of edited.zip. ReplaceTemplateImage's onPreExecute creates it and its
	 * doInBackground reads it and deletes it.
	 */
	File tempFile;
	/**
	 * Unsorted files from the last scan. Search matches against it, sorting reorders it, and the
	 * search hint shows its size.
	 */
	ArrayList<File> flLst = new ArrayList<>();
	/**
	 * Set to 0 in onDestroy. ListDocs declares its own boolean field of the same name, which hides
	 * this one inside that task.
	 */
	volatile int running;

	/**
	 * cancel removes the notification with the given id; cancelAll then removes every notification
	 * this app has shown, so the id matters only for that first call.
	 */
	public static void cancelNotification(Context ctx, int notifyId)
	{
		NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(notifyId);
		nMgr.cancelAll();
	}

	private File createFileFromInputStream(InputStream inputStream, String filePath)
	{
		// The non-short-circuit & evaluates both null checks. When either argument is null,
		// nothing is written and null is returned.
		if (filePath != null & inputStream != null)
		{
			File f = new File(filePath);
			// Both streams are closed on every path, also when a read or write fails.
			try (inputStream; OutputStream outputStream = new FileOutputStream(f))
			{
				byte[] buffer = new byte[1024];
				int length = 0;

				// Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the
				// loop.
				while ((length = inputStream.read(buffer)) > 0)
				{
					outputStream.write(buffer, 0, length);
				}

				// On an IOException the method returns null instead of the file, and callers must
				// check for that.
				return f;
			}
			catch (IOException e)
			{
				// fall through and return null
			}
		}

		return null;
	}



	/**
	 * Deletes every file below the given path; directories themselves are kept.
	 */
	public void DeleteRecursive(File f)
	{
		// Recurses depth first into each child, so files in nested folders are deleted before the
		// walk returns to the parent.
		if (f.isDirectory())
		{
			for (File child : f.listFiles())
				DeleteRecursive(child);
		}
		else
		{
			f.delete();
		}
	}

	/**
	 * Only penaltyLog is set, so violations are logged and nothing is thrown. The thread policy
	 * covers the calling thread only; the VM policy covers leaked SQLite objects process-wide.
	 */
	public static void enableStrictMode(final Context context)
	{
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
											.detectDiskReads()
											.detectDiskWrites()
											.detectNetwork()
											.penaltyLog()
											.build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
											.detectLeakedSqlLiteObjects()
											.penaltyLog()
											.build());
	}

	/**
	 * Asks for a new name and renames the file, keeping its extension.
	 */
	public void namechange(final String path)
	{
		// set up the EditText for the dialog

		final String folder = path.substring(0, path.lastIndexOf("/"));
		// folder is everything before the last slash, for example "/sdcard/A" for
		// "/sdcard/A/b.docx".
		final EditText inputEditTextField = new EditText(ListFiles.this);

		AlertDialog.Builder renameBuilder = new AlertDialog.Builder(ListFiles.this);
		renameBuilder.setTitle(getString(R.string.saveas));

		renameBuilder.setMessage(getString(R.string.entername));

		renameBuilder.setView(inputEditTextField);
		renameBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dia, int whichBtn)
			{

				String newName = inputEditTextField.getText()
												 .toString();
				Log.d("onclick", "editext value is: " + newName);

				File from = new File(path);
				// The extension runs from the last dot. Renaming "/sdcard/A/b.docx" to "c" targets
				// "/sdcard/A/c.docx".
				String extension = path.substring(path.lastIndexOf("."));

				File to = new File(folder + "/" + newName + extension);
				newpath = folder + "/" + newName + extension;

				// renameTo returns false on failure; in that case no toast is shown and the list
				// is not refreshed. On success the adapter is cleared and the current tab is
				// scanned again.
				if (from.renameTo(to))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.filerenamed), Toast.LENGTH_SHORT)
							.show();
					if (getAdapter(ListFiles.this) != null)
					{
						getAdapter(ListFiles.this).clear();
					}

					new ListDocs().execute();
				}

			}
		});
		renameBuilder.setNegativeButton(getString(R.string.cancel), null);

		AlertDialog dialog = renameBuilder.create();

		dialog.show();

	}

	/**
	 * Asks the provider for the "_data" column and returns its value from the first row. It
	 * returns null when the cursor is null or empty, and the finally block closes the cursor on
	 * every path.
	 */
	public String getDataColumn(Uri uri, String selection, String[] selectionArgs)
	{
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = {column};

		try
		{
			cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst())
			{
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	/**
	 * Builds an info dialog from one File. Size is shown in whole kilobytes by integer division,
	 * so a 1500-byte file shows "1 KB" and files under 1024 bytes show "0 KB".
	 */
	public void getFileInfo(String Address_of_file)
	{

		AlertDialog.Builder builderd = new AlertDialog.Builder(ListFiles.this);
		builderd.setTitle(new File(Address_of_file).getName()); //Contains Titles /Name of files
		builderd.setMessage(Html.fromHtml(getResources().getString(R.string.lastmodified) + "<font color='#0F52BA'> " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format((new Date(new File(Address_of_file).lastModified()))) + "</font><br>" + "<br>" + getResources().getString(R.string.location) + " <font color='#008080'>" + new File(Address_of_file).getAbsolutePath() + "</font> <br><br>" + getResources().getString(R.string.size) + " <font color='#660066'>" + new File(Address_of_file).length() / 1024 + " KB </font>"));
		builderd.setNegativeButton("Cancel", null);

		AlertDialog alertDialogd = builderd.create();
		alertDialogd.show();
	}

	/**
	 * Recursive scan for tabs 0 to 5. Every subdirectory is entered, and only files whose names
	 * end with one of the tab's extensions are kept. endsWith is case sensitive, so "A.PDF" does
	 * not match ".pdf". The result is in listFiles order, which is unsorted.
	 */
	public ArrayList<File> getFileListfromSDCard(File dir)
	{

		ArrayList<File> fileList = new ArrayList<File>();
		// Read before the tab check. For tabs 0 to 5 a null result, as from an unreadable
		// directory, or an empty directory gives an empty list.
		File[] listFile = dir.listFiles();

		// Tabs 7 and 6 ignore dir: recent paths come from the recent database and favorites from
		// the favorites database.
		if (tab_holder == 7)
		{
			recentModalAL = rDbHandler.readRecent();

			for (int i = 0; i < recentModalAL.size(); i++)
			{
				// Recent entries are added without an existence check, unlike favorites, which are
				// checked below.
				fileList.add(new File(recentModalAL.get(i).getAddress()));
			}
		}

		else if (tab_holder == 6)
		{
			addrModalArrayList = new ArrayList<>();
			addrModalArrayList = dbHandler.readFavorites();

			for (int i = 0; i < addrModalArrayList.size(); i++)
			{

				// Favorites whose file no longer exists are skipped. addrModalArrayList is
				// refreshed here, so AddRemoveFav sees the latest list after a favorites scan.
				if (new File(addrModalArrayList.get(i).getAddress()).exists())
					fileList.add(new File(addrModalArrayList.get(i).getAddress()));

			}

		}

		else if (listFile != null && listFile.length > 0)
		{

			for (int i = 0; i < listFile.length; i++)
			{
				if (listFile[i].isDirectory())
				{
					// Subfolder results are appended in place. A tab number outside 0 to 5 still
					// walks every folder but adds no files, because the switch has no default.
					fileList.addAll(getFileListfromSDCard(new File(listFile[i].getAbsolutePath())));
				}
				else
				{
					switch (tab_holder)
					{
						case 0:
							if (listFile[i].getName().endsWith(".docx") || listFile[i].getName().endsWith(".word") || listFile[i].getName()
																																	.endsWith(".doc") || listFile[i].getName()
																																													.endsWith(".dot"))
							{
								{
									fileList.add(listFile[i]);
								}
							}
							break;
						case 1:
							if (listFile[i].getName().endsWith(".pdf"))
							{
								{
									fileList.add(listFile[i]);
								}
							}
							break;
						case 2:
							if (listFile[i].getName().endsWith(".ppt") || listFile[i].getName().endsWith(".pptx"))
							{
								{
									fileList.add(listFile[i]);
								}
							}
							break;
						case 3:
							if (listFile[i].getName().endsWith(".xlsx") || listFile[i].getName()
																						.endsWith(".xls") || listFile[i].getName()
																														.endsWith(".csv"))
							{
								{
									fileList.add(listFile[i]);
								}
							}
							break;
						case 4:
							if (listFile[i].getName().endsWith(".txt"))
							{
								{
									fileList.add(listFile[i]);
								}
							}
							break;
						case 5:
							if (listFile[i].getName().endsWith(".txt") || listFile[i].getName().endsWith(".docx") || listFile[i].getName()
																																.endsWith(".word") || listFile[i].getName()
																																									.endsWith(".doc") || listFile[i].getName()
																																																	.endsWith(".dot")
									|| listFile[i].getName().endsWith(".pdf") || listFile[i].getName().endsWith(".ppt") || listFile[i].getName()
																																			  .endsWith(".pptx") || listFile[i].getName()
																																															   .endsWith(".xlsx") || listFile[i].getName()
																																																								   .endsWith(".xls") ||
									listFile[i].getName().endsWith(".txt"))
							{
								fileList.add(listFile[i]);
							}
							break;
					}
				}
			}
		}
		return fileList;
	}

	/**
	 * Static accessors such as this one let the inner task and adapter classes reach the
	 * activity's private fields and methods.
	 */
	public static DBHandler getDbHandler(ListFiles listDoc)
	{
		return listDoc.dbHandler;
	}

	/**
	 * Turns a picked Uri into a filesystem path, or returns null. For an external storage document
	 * id such as "primary:Docs/a.pdf" it returns the storage root plus "/Docs/a.pdf". Ids on other
	 * volumes fall through to null.
	 */
	private String getForApi19(Uri uri)
	{
		Log.e("TagErr", "+++ API 19 URI :: " + uri);

		if (DocumentsContract.isDocumentUri(this, uri))
		{
			Log.e("TagErr", "+++ Document URI");
			if (isExternalStorageDocument(uri))
			{
				Log.e("TagErr", "+++ External Document URI");
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];

				if ("primary".equalsIgnoreCase(type))
				{
					Log.e("TagErr", "+++ Primary External Document URI");
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			}
			else if (isDownloadsDocument(uri))
			{
				Log.e("TagErr", "+++ Downloads External Document URI");
				final String id = DocumentsContract.getDocumentId(uri);
				// The document id is parsed as a long. A non-numeric id throws
				// NumberFormatException, and onActivityResult's catch turns that into a toast.
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
				return getDataColumn(contentUri, null, null);
			}
			else if (isMediaDocument(uri))
			{
				Log.e("TagErr", "+++ Media Document URI");
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				final String type = split[0];

				Uri contentUri = null;
				// Only image, video and audio types select a media table; for any other type
				// contentUri stays null when it is passed to the query.
				if ("image".equals(type))
				{
					Log.e("TagErr", "+++ Image Media Document URI");
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("video".equals(type))
				{
					Log.e("TagErr", "+++ Video Media Document URI");
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
				else if ("audio".equals(type))
				{
					Log.e("TagErr", "+++ Audio Media Document URI");
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				final String selection = "_id=?";
				// split[1] is the row id after the colon, for example "42" in "image:42".
				final String[] selectionArgs = new String[]{split[1]};

				return getDataColumn(contentUri, selection, selectionArgs);
			}
		}
		else if ("content".equalsIgnoreCase(uri.getScheme()))
		{
			Log.e("TagErr", "+++ No DOCUMENT URI :: CONTENT ");

			//Return the remote address
			if (isGooglePhotosUri(uri))
				return uri.getLastPathSegment();

			return getDataColumn(uri, null, null);
		}
		else if ("file".equalsIgnoreCase(uri.getScheme()))
		{
			Log.e("TagErr", "+++ No DOCUMENT URI :: FILE ");
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Static resolver for plain content and file Uris without document handling. Any exception
	 * during the query is swallowed and null is returned.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException
	{
		if ("content".equalsIgnoreCase(uri.getScheme()))
		{
			String[] projection = {"_data"};
			Cursor cursor = null;

			try
			{
				cursor = context.getContentResolver().query(uri, projection, null, null, null);
				int column_index = cursor.getColumnIndexOrThrow("_data");
				if (cursor.moveToFirst())
				{
					String path = cursor.getString(column_index);
					cursor.close();
					return path;
				}
				cursor.close();
			}
			catch (Exception e)
			{
				// Eat it
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme()))
		{
			return uri.getPath();
		}

		return null;
	}

	/**
	 * Single entry point used by onActivityResult for both pickers.
	 */
	private String getPathF(Uri contentUri)
	{
		return getForApi19(contentUri);
	}

	public static FlAdapter getAdapter(ListFiles listDoc)
	{
		return listDoc.mAdapter;
	}

	public static ListView getListView(ListFiles listDoc)
	{
		return listDoc.mListView;
	}

	public static boolean isDownloadsDocument(Uri uri)
	{
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	/**
	 * @return  Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri)
	{
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri)
	{
		return "com.google.android.apps.photos.content".equals(uri.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri)
	{
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	public static void setCurrentFile(ListFiles listDoc, File file)
	{
		listDoc.file = file;
	}

	public static void setAdapter(ListFiles listDoc, FlAdapter flAdapter)
	{
		listDoc.mAdapter = flAdapter;
	}

	public static void shareFileOf(ListFiles listDoc, File file)
	{
		listDoc.shareFile(file);
	}

	public static void startVoiceRecognition(ListFiles listDoc)
	{
		listDoc.startVoiceRecognitionActivity();
	}

	/**
	 * From API 24 the file is exposed as a content Uri from this app's FileProvider, with a read
	 * grant. getUriForFile throws IllegalArgumentException for files outside the provider's
	 * configured paths. Older versions pass the raw path with a pdf type through a chooser.
	 */
	private void openFileUsingIntent(String filePath)
	{
		if (Build.VERSION.SDK_INT >= 24)
		{
			File file = new File(filePath);
			Uri uri = FileProvider.getUriForFile(ListFiles.this, getPackageName() + ".provider", file);

			np = new Intent(Intent.ACTION_VIEW);        //ACTION_VIEW
			np.setData(uri);
			np.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startActivity(np);
		}
		else
		{
			np = new Intent(Intent.ACTION_VIEW);        //ACTION_VIEW
			np.setDataAndType(Uri.parse(filePath), "application/pdf");
			np = Intent.createChooser(np, "Open File");
			np.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PhUtils.ignoreNextAppStart();
			startActivity(np);
		}
	}

	private void shareFile(File file)
	{
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		// The receiving app reads the file through this app's FileProvider, with a read grant.
		Uri fileWithinMyDir = FileProvider.getUriForFile(ListFiles.this, getPackageName() + ".provider", file);

		shareIntent.setType("*/*");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.putExtra(Intent.EXTRA_STREAM, fileWithinMyDir);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.doc) + file.getName());
		String market_link = "https://play.google.com/store/apps/details?id=com.sytanor.docxreaderdocviewerassistantwordpdfexcelalldocumentreaderoffice";
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_whisper_gif) + "(" + market_link + ")");
		PhUtils.ignoreNextAppStart();
		startActivity(Intent.createChooser(shareIntent, getString(R.string.Share_Via)));
	}

	/**
	 * The recognizer's result comes back in onActivityResult under REQUEST_CODE. If no recognizer
	 * is installed, a toast is shown and nothing else happens.
	 */
	private void startVoiceRecognitionActivity()
	{
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice recognition Demo...");
		try
		{
			startActivityForResult(intent, REQUEST_CODE);
		}
		catch (ActivityNotFoundException e)
		{
			Toast.makeText(ListFiles.this, getString(R.string.novoice), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Returns true when any cached favorite address contains the argument as a substring. For
	 * example, "/a/b.pdf" also matches a stored "/a/b.pdf.bak". The cache comes from onCreate or
	 * the last favorites scan and is not reread here.
	 */
	public Boolean AddRemoveFav(String address)
	{

		Boolean found = false;

		for (int i = 0; i < addrModalArrayList.size(); i++)
		{

			if (addrModalArrayList.get(i)
								  .getAddress()
								  .contains(address))
			{

				found = true;
			}
		}
		return found;
	}

	public void GetSetFromPrefs()
	{
		Set<String> stringSet = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
												 .getStringSet("ListRecent", new HashSet<String>());
		// Copied into a new set because the set returned by getStringSet must not be modified by
		// the caller.
		_setFromPrefs = new HashSet<String>(stringSet);
	}

	/**
	 * The nested finally blocks close the output first and then the input. The input is closed
	 * even if the write or the output's close throws.
	 */
	public void copy(File src, File dst) throws IOException
	{
		InputStream in = new FileInputStream(src);
		try
		{
			OutputStream out = new FileOutputStream(dst);
			try
			{
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0)
					out.write(buf, 0, len);
			}
			finally
			{

				out.close();
			}
		}
		finally
		{

			in.close();
		}
	}

	public void dialog_for_FileName(final String path)
	{
		// set up the EditText for the dialog
		//1.create an alertDialog.buiter
		AlertDialog.Builder builderd = new AlertDialog.Builder(ListFiles.this);

		//2.set the title
		builderd.setTitle(getString(R.string.file_name_title));
		final EditText input = new EditText(ListFiles.this);
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		builderd.setView(input);

		builderd.setPositiveButton(getString(R.string.file_name_save), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				String m_Text = input.getText()
									 .toString();
				String renamedPath = new StringBuilder(path).replace(path.lastIndexOf(","), path.lastIndexOf("/") + 2, m_Text + ".docx")
								.toString();
				File from = new File(path);
				File to = new File(renamedPath);

				if (from.renameTo(to))
				{
					if (getAdapter(ListFiles.this) != null)
					{
						getAdapter(ListFiles.this).clear();
					}

					// After a successful rename the docs tab is selected and scanned again.
					tab_holder = 0;
					setFlagtab(tab_holder);

					new ListDocs().execute();
				}

			}
		});

		builderd.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{

				dialog.cancel();
			}
		});

		AlertDialog alertDialogd = builderd.create();
		alertDialogd.show();

	}

	/**
	 * Content Uris ask the resolver. Any other Uri maps its lowercased extension through
	 * MimeTypeMap, which gives null for an unknown extension.
	 */
	public String getMimeType(Uri uri)
	{
		String mimeType = null;
		if (uri.getScheme()
			   .equals(ContentResolver.SCHEME_CONTENT))
		{
			ContentResolver cr = getApplicationContext().getContentResolver();
			mimeType = cr.getType(uri);
		}
		else
		{
			String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
			mimeType = MimeTypeMap.getSingleton()
								  .getMimeTypeFromExtension(fileExtension.toLowerCase());
		}
		return mimeType;
	}

	/**
	 * Path of the last picked image, set before the image is copied.
	 */
	String imagePath = "";
	/**
	 * Set by img2Docx only once the converted file exists; Img2DOCXAsync reads it to decide
	 * between the result dialog and a failure toast.
	 */
	String convertedPath = "";

	/**
	 * Random suffix for the converted file's name, reused by the result dialog to build the same
	 * path.
	 */
	int convertedNumber = 0;

	/**
	 * Newest first: a larger lastModified sorts earlier. Collections.sort is stable, so files with
	 * equal times keep their relative order.
	 */
	public class FileDateComparator implements Comparator<File> {
		public int compare(File f1, File f2) {
			if (f1.lastModified() > f2.lastModified()) {
				return -1;
			} else if (f1.lastModified() == f2.lastModified()) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	/**
	 * Directories sort before files. Names are compared after lowercasing, so "b.pdf" comes before
	 * "C.docx".
	 */
	public class FileComparator implements Comparator<File>
	{
		public int compare(File f1, File f2)
		{
			if (f1.isDirectory() == f2.isDirectory())
			{
				return f1.getName()
						 .toLowerCase()
						 .compareTo(f2.getName()
									  .toLowerCase());
			}
			else if (f1.isDirectory())
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}
	}

	public void img2Docx()
	{
		Random r = new Random();
		// nextInt(7999935) gives 0..7999934, so convertedNumber falls in 65..7999999.
		convertedNumber = r.nextInt(7999935) + 65;
		convertedPath = "";
		try
		{
			// The bundled template is copied to the storage root as donate1.docx and renamed to
			// edited.zip, the name ReplaceTemplateImage opens. If the copy fails, template is
			// null, and the NullPointerException from renameTo is caught by the last catch.
			inputStream = am.open("donate1.docx");
			File template = createFileFromInputStream(inputStream, Environment.getExternalStorageDirectory()
																		.toString() + "/" + "donate1.docx");
			File extTarget = new File(Environment.getExternalStorageDirectory() + "/edited.zip");
			template.renameTo(extTarget);
			// executeOnExecutor() runs onPreExecute on this thread before it returns. By then
			// edited.zip has been moved to tempFile and reopened as the output. The entry rewrite
			// runs on the thread pool, and get() waits for it before the archive is renamed.
			new ReplaceTemplateImage().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();


			File outputFolder = new File(Environment.getExternalStorageDirectory() + "/DocxReader/");
			if (!outputFolder.exists())
			{
				outputFolder.mkdir();
			}

			// edited.zip now holds the rewritten archive and is renamed into the DocxReader folder
			// as the .docx result.
			File from = new File(Environment.getExternalStorageDirectory() + "/" + "edited.zip");

			// convertedNumber makes the output name, for example converted4821.docx under
			// DocxReader.
			File to = new File(Environment.getExternalStorageDirectory() + "/DocxReader/" + "converted" + convertedNumber + ".docx");

			from.renameTo(to);


			// convertedPath is set only when the renamed file exists; Img2DOCXAsync uses it to
			// decide whether to show the result dialog.
			if (to.exists())
			{
				convertedPath = Environment.getExternalStorageDirectory() + "/DocxReader/converted" + convertedNumber + ".docx";
			}

			// DeleteRecursive removes only files, so the following delete of the folder succeeds
			// only if no subdirectories remain in it.
			DeleteRecursive(new File(Environment.getExternalStorageDirectory() + "/" + "docxtempxxas"));
			new File(Environment.getExternalStorageDirectory() + "/" + "docxtempxxas").delete();


		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Below API 23 the permission is granted at install time. Otherwise a request with code 1 is
	 * started and false is returned at once; the answer arrives in onRequestPermissionsResult,
	 * which scans again when permission is granted.
	 */
	public boolean isStoragePermissionGranted()
	{

		if (Build.VERSION.SDK_INT < 23) return true;
		else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) return true;
		else
		{
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		// The recognizer branch runs before the switch; the switch matches neither 101 nor 102 for
		// REQUEST_CODE, so nothing more happens for it.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK)
		{

			ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

			// Keeps the full list of recognition candidates from the last result.
			wordsList = words;

			// Joins the candidates with single spaces, so ["open", "report"] gives "open report".
			// setText then fires the search watcher.
			StringBuilder buffer = new StringBuilder();
			Iterator<String> iterator = words.iterator();
			while (iterator.hasNext())
			{
				buffer.append(iterator.next());

				if (iterator.hasNext())
				{
					buffer.append(" ");
				}
			}

			String res = buffer.toString();

			edsearch.setText(res);

		}

		switch (requestCode)
		{
			// File picker result. Only .docx is opened, in OfficeFileViewActivity; every other
			// type gets a toast.
			case (101):
			{
				if (resultCode == RESULT_OK)
				{

					String filePath = null;
					try
					{
						filePath = getPathF(data.getData());

						if (filePath == null)
						{

							// This break leaves the switch, so a Uri that cannot be resolved is
							// ignored without a message.
							break;
						}
						else if (filePath.endsWith(".pdf"))
						{
							if (Build.VERSION.SDK_INT < 23)
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();

							}
							else
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();
							}
						}
						else if (filePath.endsWith(".docx") || filePath.endsWith(".doc") || filePath.endsWith(".dot") || filePath.endsWith(".word"))
						{

							if (filePath.endsWith(".docx"))
							{
								Intent np = new Intent(ListFiles.this, OfficeFileViewActivity.class);
								np.putExtra("path", filePath);
								np.putExtra("address", filePath);
								np.putExtra("name", new File(filePath).getName());
								np.putExtra("hasdocx", "true");
								startActivity(np);
							}
							else
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();
							}
						}
						else if (filePath.endsWith(".mp3"))
						{
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_txt_file), Toast.LENGTH_SHORT)
									.show();

						}
						else
						{
							Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
									.show();
						}
					}
					catch (NullPointerException e)
					{

						e.printStackTrace();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.filecorruptedorencrypted), Toast.LENGTH_SHORT)
								.show();

					}
					catch (Exception e)
					{

						e.printStackTrace();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.filecorruptedorencrypted), Toast.LENGTH_SHORT)
								.show();

					}
				}

				break;
			}
			// Image picker result. Paths ending in a listed image extension start the
			// image-to-document conversion; the other branches behave as for 101.
			case (102):
			{
				if (resultCode == RESULT_OK)
				{

					String filePath = null;
					try
					{
						filePath = getPathF(data.getData());

						if (filePath == null)
						{

							break;
						}
						else if (filePath.endsWith(".png") || filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".webp") || filePath.endsWith(".bmp") ||
								filePath.endsWith(".webp"))
						{
							imagePath = filePath;
							try
							{
								// The image is copied to image1.png at the storage root, the file
								// ReplaceTemplateImage reads. The original bytes are kept whatever
								// the source format, and the copy runs on the main thread before
								// the task starts.
								copy(new File(filePath), new File(Environment.getExternalStorageDirectory() + File.separator + "image1.png"));
								new Img2DOCXAsync().execute();
							}
							catch (Exception e)
							{

								e.printStackTrace();
								Toast.makeText(getApplicationContext(), getString(R.string.jpgnotexist), Toast.LENGTH_SHORT)
										.show();

							}
						}
						else if (filePath.endsWith(".pdf"))
						{
							if (Build.VERSION.SDK_INT < 23)
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();

							}
							else
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();
							}
						}
						else if (filePath.endsWith(".docx") || filePath.endsWith(".doc") || filePath.endsWith(".dot") || filePath.endsWith(".word"))
						{

							if (filePath.endsWith(".docx"))
							{
								Intent np = new Intent(ListFiles.this, OfficeFileViewActivity.class);
								np.putExtra("path", filePath);
								np.putExtra("address", filePath);
								np.putExtra("name", new File(filePath).getName());
								np.putExtra("hasdocx", "true");
								startActivity(np);
							}
							else
							{
								Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
										.show();
							}
						}
						else if (filePath.endsWith(".mp3"))
						{
							Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_txt_file), Toast.LENGTH_SHORT)
									.show();

						}
						else
						{
							Toast.makeText(getApplicationContext(), getString(R.string.unsptdformat), Toast.LENGTH_LONG)
									.show();
						}
					}
					catch (NullPointerException e)
					{

						e.printStackTrace();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.filecorruptedorencrypted), Toast.LENGTH_SHORT)
								.show();

					}
					catch (Exception e)
					{

						e.printStackTrace();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.filecorruptedorencrypted), Toast.LENGTH_SHORT)
								.show();

					}
				}

				break;
			}



		}
		// Called after the app's own handling, for every request code.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Filled only by speech recognition results.
	 */
	private ArrayList<String> wordsList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		setContentView(R.layout.docx_list_activity);
		sorryng = findViewById(R.id.sorryng);
		mListView = findViewById(R.id.listFiles);
		edsearch = findViewById(R.id.inputSearch);
		loading = findViewById(R.id.loading);
		docs = findViewById(R.id.docsbut);

		other = findViewById(R.id.othersbut);
		sort = findViewById(R.id.sortbut);
		sorrynf = findViewById(R.id.sorry);
		btnhome = findViewById(R.id.btnhome);
		btnsearch = findViewById(R.id.btnsearch);
		lts = findViewById(R.id.lts);
		progressBar1 = findViewById(R.id.progressBar1);
		bottombar = findViewById(R.id.bottombar);
		// Favorites and recent entries are read once here; AddRemoveFav relies on this cached
		// favorites list until a favorites scan refreshes it.
		dbHandler = new DBHandler(this);
		addrModalArrayList = new ArrayList<>();
		addrModalArrayList = dbHandler.readFavorites();
		rDbHandler = new RecentDBHandler(this);
		recentModalAL = new ArrayList<>();
		recentModalAL = rDbHandler.readRecent();
		// initLayout prepares preferences and assets in the background, and its onPostExecute
		// starts the first ListDocs scan.
		new initLayout().execute();


		btnhome.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// setFlagtab has no case for 3, so this call only clears the search box.
				setFlagtab(3);
				AlertDialog.Builder builder = new AlertDialog.Builder(ListFiles.this);
				builder.setTitle(getResources().getString(R.string.sort_by_contents));
				// add a list
				// the home button also offers the image conversion (102) and the file picker (101)
				final String[] choices = {getResources().getString(R.string.Latest_to_Oldest), getResources().getString(R.string.Smallest_to_Largest), getResources().getString(R.string.Largest_to_Smallest), getResources().getString(R.string.a_to_z),
						getResources().getString(R.string.specific_image), getResources().getString(R.string.select_file_from_manager)};

				// Records the tapped label only; the work starts when OK is pressed and Categorize
				// matches the label.
				DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						selectedItem = Arrays.asList(choices)
											 .get(which);
					}
				};


				// single choice list with nothing checked yet
				builder.setSingleChoiceItems(choices, -1, onChoice);

				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
										  {
											  @Override
											  public void onClick(DialogInterface dialog, int id)
											  {
												  new Categorize().execute();
											  }
										  }
				);

				// create the alert dialog and show it
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});


		final PackageManager pm = getPackageManager();
		// Only queries for speech recognizers; the count is not used.
		pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size();

		btnsearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ListFiles.startVoiceRecognition(ListFiles.this);
			}
		});

		// Every change copies the lowercased text into text and starts a new SearchOrHome over
		// flLst. setFlagtab's clearing of the box also fires this.
		edsearch.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (s.toString()
					 .length() >= 0)
				{

					text = edsearch.getText()
								   .toString()
								   .toLowerCase(Locale.getDefault());
					new SearchOrHome().execute();

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// Selects the document tab and scans again, clearing the current adapter first so old rows
		// are not shown during the scan.
		docs.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (getAdapter(ListFiles.this) != null)
				{
					getAdapter(ListFiles.this).clear();
				}

				tab_holder = 0;
				setFlagtab(tab_holder);
				new ListDocs().execute();
			}
		});

		other.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The tab is set and the adapter cleared before the dialog appears, so Cancel
				// leaves an empty list; OK scans with tab 2.
				tab_holder = 2;
				setFlagtab(tab_holder);

				if (getAdapter(ListFiles.this) != null)
				{
					getAdapter(ListFiles.this).clear();
				}
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListFiles.this);

				final String[] formats = {"Text", "HTML", "Image"};
				ListFiles.this.checkedFormats = new boolean[]{false, false, false};
				// Local alias to the same array, so the listener's writes reach the field.
				final boolean[] checkedFormats = ListFiles.this.checkedFormats;

				DialogInterface.OnMultiChoiceClickListener click = new DialogInterface.OnMultiChoiceClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked)
					{
						checkedFormats[which] = isChecked;
					}
				};

				alertDialog.setMultiChoiceItems(formats, checkedFormats, click);
				alertDialog.setCancelable(false);
				alertDialog.setTitle(getResources().getString(R.string.weborder));
				alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int id)
					{

						new ListDocs().execute();
					}
				});

				alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				});

				alertDialog.create()
						   .show();
			}
		});

		// Same sort dialog as the home button, without the image and file picker choices.
		sort.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				setFlagtab(3);
				AlertDialog.Builder builder = new AlertDialog.Builder(ListFiles.this);
				builder.setTitle(getResources().getString(R.string.sort_by_contents));
				// add a list
				final String[] choices = {getResources().getString(R.string.Latest_to_Oldest), getResources().getString(R.string.Smallest_to_Largest), getResources().getString(R.string.Largest_to_Smallest), getResources().getString(R.string.a_to_z)};

				DialogInterface.OnClickListener onChoice = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						selectedItem = Arrays.asList(choices)
											 .get(which);
					}
				};


				// single choice list with nothing checked yet
				builder.setSingleChoiceItems(choices, -1, onChoice);

				builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
										  {
											  @Override
											  public void onClick(DialogInterface dialog, int id)
											  {
												  new Categorize().execute();
											  }
										  }
				);

				// create the alert dialog and show it
				AlertDialog dialog = builder.create();
				dialog.show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		// Only clears the outer flag; running tasks are not cancelled here.
		running = 0;
		super.onDestroy();

	}


	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// Returning false leaves the long click unconsumed.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemid = item.getItemId();

		if (itemid == R.id.mnu_share_app)
		{

			PhUtils.shareMyApp(ListFiles.this);

		}
		if (itemid == R.id.feedback)
		{
			PhUtils.sendEmail(this);
		}
		if (itemid == R.id.mnu_rate_app)
		{
			PhUtils.showRateDialog(getSupportFragmentManager());
		}
		// Forces English on the app's resources, then finishes and restarts with the same intent.
		// The new instance reads "param" again because its tabFromIntent starts out true.
		if (itemid == R.id.lang)
		{
			Context act = getApplicationContext();
			Resources standardResources = act.getResources();
			DisplayMetrics metrics = standardResources.getDisplayMetrics();
			Configuration config = standardResources.getConfiguration();
			config.locale = new Locale("en");
			standardResources.updateConfiguration(config, metrics);

			Intent passedIntent = getIntent();
			finish();
			startActivity(passedIntent);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			new ListDocs().execute();
		}
		else
		{
			//Permission Denied
			Toast.makeText(getApplicationContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * Always clears the search box first. Tab 0 highlights the docs button, tab 2 highlights the
	 * other button, tab 1 darkens both, and other values change no colors.
	 */
	public void setFlagtab(int i)
	{
		edsearch.setText("");

		switch (i)
		{
			case 0:
			{
				docs.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_light));
				other.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_deep_dark));
				break;
			}

			case 1:
			{
				docs.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_deep_dark));
				other.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_deep_dark));
				break;
			}
			case 2:
			{

				docs.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_deep_dark));
				other.setBackgroundColor(ContextCompat.getColor(this, R.color.edge_glow_material_light));
				break;
			}

		}
	}

	/**
	 * Returns a new sorted list and clears the list passed in. ListDocs relies on flLst already
	 * holding its own copy of the elements before this call.
	 */
	public ArrayList<File> sortListbyName(ArrayList<File> arrLt)
	{
		final File[] byName = arrLt.toArray(new File[arrLt.size()]);

		Arrays.sort(byName, new FileComparator());

		arrLt.clear();
		arrLt = new ArrayList<File>(Arrays.asList(byName));

		return arrLt;
	}

	/**
	 * Startup task. onPreExecute may open the all-files access settings; doInBackground stores the
	 * last-used time, cancels notifications and loads the paid flag; onPostExecute highlights the
	 * docs tab and starts the first scan.
	 */
	public class initLayout extends AsyncTask<String, Integer, Integer>
	{
		@Override
		public void onPreExecute()
		{
			// ask for all-files access where the platform requires it
			if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager())
			{
				Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
				intent.setData(Uri.fromParts("package", getPackageName(), null));
				startActivity(intent);
			}
			super.onPreExecute();
		}

		@Override
		public Integer doInBackground(String... params)
		{
			am = getAssets();
			SharedPreferences.Editor notifierEditor = getApplicationContext().getSharedPreferences("notifier", Context.MODE_PRIVATE)
																			 .edit();
			notifierEditor.putLong("datelastused", System.currentTimeMillis());
			// commit writes synchronously, which is acceptable here because doInBackground runs
			// off the main thread.
			notifierEditor.commit();
			cancelNotification(ListFiles.this, 0);
			showad = 0;
			pref = getApplicationContext().getSharedPreferences("Billing", Context.MODE_PRIVATE);
			editor = pref.edit();
			showad = pref.getInt("paid", 0);
			pref = getApplicationContext().getSharedPreferences("Billing", Context.MODE_PRIVATE);
			editor = pref.edit();
			setCurrentFile(ListFiles.this, Environment.getExternalStorageDirectory());
			// The first ListDocs run derives tab_holder from the intent, so this value is temporary.
			tab_holder = 0;
			return null;
		}

		@Override
		public void onPostExecute(Integer result)
		{
			setFlagtab(0);
			new ListDocs().execute();
			super.onPostExecute(result);
		}

		@Override
		public void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Rewrites the archive at edited.zip. onPreExecute moves the file aside and opens input and
	 * output streams; doInBackground copies every entry and substitutes the picked image's bytes
	 * for image1.png entries.
	 */
	public class ReplaceTemplateImage extends AsyncTask<Void, Void, Void>
	{
		ZipInputStream zin;
		ZipOutputStream zout;
		byte[] buf;


		@Override
		public void onPreExecute()
		{
			super.onPreExecute();

			File file = new File(Environment.getExternalStorageDirectory() + "/edited.zip");

			try
			{
				// createTempFile only reserves a unique name with the default ".tmp" suffix in the
				// same folder. The file is deleted at once so renameTo can move edited.zip onto
				// that name.
				tempFile = File.createTempFile(file.getName(), null, file.getParentFile());

				// Delete temp file when program exits.
				tempFile.delete();
				tempFile.deleteOnExit();

				// Move the original file aside.
				if (!file.renameTo(tempFile))
				{
					throw new RuntimeException("could not rename the file " + file.getAbsolutePath() + " to " + tempFile.getAbsolutePath());
				}
				buf = new byte[1024];
				zin = new ZipInputStream(new FileInputStream(tempFile));
				zout = new ZipOutputStream(new FileOutputStream(file));
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

		}

		@Override
		public Void doInBackground(Void... params)
		{
			// The zip streams are closed on every path, also when a copy fails.
			try (ZipInputStream zin = this.zin; ZipOutputStream zout = this.zout)
			{
				int len;
				// get the zip file content

				ZipEntry ze = zin.getNextEntry();
				// get the zipped file list entry
				while (ze != null)
				{

					String entryName = ze.getName();

					boolean replaced = false;
					// Runs exactly once; replaced records whether this entry got the picked image, so
					// the original bytes are copied from zin only when it did not.
					for (int i = 0; i < 1; i++)
					{

						// replace the template's image1.png with the picked image
						if (entryName.contains("image1.png"))
						{
							replaced = true;
							// Any entry whose name contains image1.png, for example
							// media/image1.png, is written under the same name. A fresh ZipEntry
							// lets ZipOutputStream compute size and CRC for the new content.
							zout.putNextEntry(new ZipEntry(entryName));

							try (FileInputStream in = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/image1.png")))
							{
								while ((len = in.read(buf)) > 0)
								{
									zout.write(buf, 0, len);
								}
							}


						}
					}
					if (!replaced)
					{
						zout.putNextEntry(new ZipEntry(entryName));
						// zin.read returns bytes of the current entry only and returns -1 at its
						// end, so each entry is copied separately.
						while ((len = zin.read(buf)) > 0)
						{
							zout.write(buf, 0, len);
						}
					}
					ze = zin.getNextEntry();
				}
				// Closed before tempFile.delete so the file is released first. The
				// try-with-resources closes them again, which these streams allow.
				zin.close();
				zout.close();

				tempFile.delete();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result)
		{
			super.onPostExecute(result);
		}

	}


	/**
	 * Row view cache stored as the row's tag, so a recycled row skips findViewById.
	 */
	public static class FHolder
	{
		public TextView fNameView;
		public TextView fAddress;
		public ImageView imginfo;
		public String remadds;
	}

	/**
	 * Carries out the choice from the sort dialogs. Picker choices start an activity for result;
	 * sort choices reorder flLst in the background. checkcases tells onPostExecute which toast and
	 * adapter to show.
	 */
	public class Categorize extends AsyncTask<String, Void, String>
	{
		int checkcases;


		@Override
		public void onPreExecute()
		{
			loading.setVisibility(View.VISIBLE);
			progressBar1.setVisibility(View.VISIBLE);
			getListView(ListFiles.this).setVisibility(View.GONE);
			lts.setVisibility(View.GONE);
			sorryng.setVisibility(View.INVISIBLE);
			bottombar.setVisibility(View.GONE);
			// 0 means nothing to show, 1 and 2 mean a missing picker app, and 3 to 6 are the four
			// sort orders.
			checkcases = 0;
		}


		@Override
		public String doInBackground(String... params)
		{

			// With no choice made, the list is simply shown again with its current adapter.
			if (selectedItem != null)
			{


				if (selectedItem.contains(getResources().getString(R.string.specific_image)))
				{
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					intent.setAction(Intent.ACTION_GET_CONTENT);
					try
					{
						PhUtils.ignoreNextAppStart();
						startActivityForResult(Intent.createChooser(intent, getString(R.string.errimgspkr)), 102);
					}
					catch (ActivityNotFoundException ex)
					{
						checkcases = 1;
					}
				}
				else
				{
					if (selectedItem.contains(getResources().getString(R.string.select_file_from_manager)))
					{
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("*/*");
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setAction(Intent.ACTION_GET_CONTENT);
						try
						{
							PhUtils.ignoreNextAppStart();
							startActivityForResult(Intent.createChooser(intent, getString(R.string.select_aa_file)), 101);
						}
						catch (ActivityNotFoundException ex)
						{
							checkcases = 2;
						}

					}
					else
					{

						if (selectedItem.contains(getResources().getString(R.string.Latest_to_Oldest)))
						{
							Collections.sort(flLst, new FileDateComparator());
							checkcases = 3;
						}
						if (selectedItem.contains(getResources().getString(R.string.Smallest_to_Largest)))
						{
							Comparator<File> SORT_BY_SIZE_ASC = new Comparator<File>()
							{
								@Override
								public int compare(File f1, File f2)
								{
									// Ascending by byte length, using the same comparison for both
									// size orders.
									return (int) (f1.length() - f2.length());
								}
							};
							Collections.sort(flLst, SORT_BY_SIZE_ASC);
							checkcases = 4;
						}
						if (selectedItem.contains(getResources().getString(R.string.Largest_to_Smallest)))
						{
							Comparator<File> SORT_BY_SIZE_ASC = new Comparator<File>()
							{
								@Override
								public int compare(File f1, File f2)
								{
									return (int) (f1.length() - f2.length());
								}
							};

							Collections.sort(flLst, SORT_BY_SIZE_ASC);
							// Reversing the ascending order gives largest first, so ties also come
							// out reversed.
							Collections.reverse(flLst);
							checkcases = 5;
						}
						if (selectedItem.contains(getResources().getString(R.string.a_to_z)))
						{
							final File[] byName = flLst.toArray(new File[flLst.size()]);
							Arrays.sort(byName, new FileComparator());
							flLst.clear();
							// flLst is replaced by a new list here, on the background thread.
							flLst = new ArrayList<File>(Arrays.asList(byName));
							checkcases = 6;
						}
					}
				}

			}
			return "Executed";
		}

		@Override
		public void onPostExecute(String result)
		{

			loading.setVisibility(View.GONE);
			progressBar1.setVisibility(View.GONE);
			getListView(ListFiles.this).setVisibility(View.VISIBLE);
			lts.setVisibility(View.VISIBLE);
			sorryng.setVisibility(View.GONE);

			switch (checkcases)
			{
				case 1:
				{
					Toast.makeText(ListFiles.this, getResources().getString(R.string.pleaseinstallimgmana), Toast.LENGTH_SHORT)
							.show();

					break;
				}
				case 2:
				{
					Toast.makeText(ListFiles.this, getResources().getString(R.string.pleaseinstallimgmana), Toast.LENGTH_SHORT)
							.show();

					break;
				}
				case 3:
				{

					Toast.makeText(getApplicationContext(), getResources().getString(R.string.sorted_latest), Toast.LENGTH_SHORT)
							.show();
					// The new adapter is set on the list view only. mAdapter still points to the
					// scan's adapter, so later clear calls act on that one.
					FlAdapter flst = new FlAdapter(ListFiles.this, R.layout.row_list_files, flLst);

					getListView(ListFiles.this).setAdapter(flst);
					flst.notifyDataSetChanged();
					break;
				}
				case 4:
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.smalltolarge), Toast.LENGTH_SHORT)
							.show();
					FlAdapter flst = new FlAdapter(ListFiles.this, R.layout.row_list_files, flLst);
					getListView(ListFiles.this).setAdapter(flst);
					flst.notifyDataSetChanged();
					break;
				}
				case 5:
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.largetoSmall), Toast.LENGTH_SHORT)
							.show();
					FlAdapter flst = new FlAdapter(ListFiles.this, R.layout.row_list_files, flLst);
					getListView(ListFiles.this).setAdapter(flst);
					flst.notifyDataSetChanged();
					break;
				}
				case 6:
				{
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.atoZ), Toast.LENGTH_SHORT)
							.show();
					FlAdapter flst = new FlAdapter(ListFiles.this, R.layout.row_list_files, flLst);
					getListView(ListFiles.this).setAdapter(flst);
					flst.notifyDataSetChanged();
					break;
				}


			}

			// The bottom bar comes back in every case, including the picker and no-choice cases.
			bottombar.setVisibility(View.VISIBLE);

		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}

	}

	/**
	 * Row adapter over the given list. getItems returns the same list object passed to the
	 * superclass, so removing from it and calling notifyDataSetChanged updates the rows.
	 */
	public class FlAdapter extends ArrayAdapter<File>
	{
		private List<File> fLstx;
		FHolder fHolder = null;
		AlertDialog.Builder builder;

		private Context adapContext;
		/**
		 * Initial label of the first menu item; on the favorites tab getView changes it.
		 */
		String favouriteAction = getString(R.string.addstar);

		public FlAdapter(Context applicationContext, int docx_row, List<File> objects)
		{
			super(applicationContext, docx_row, objects);
			fLstx = objects;
			adapContext = applicationContext;
		}

		public static List<File> getItems(FlAdapter info)
		{return info.fLstx;}

		@Override
		public View getView(final int position, View mView, ViewGroup parent)
		{

			// The row view is also stored in the activity's view field, which every adapter
			// instance shares.
			view = mView;

			if (view == null)
			{
				view = View.inflate(adapContext, R.layout.row_list_files, null);

				fHolder = new FHolder();
				fHolder.fNameView = view.findViewById(R.id.txviewFilename);
				fHolder.fAddress = view.findViewById(R.id.txviewAddress);
				fHolder.imginfo = view.findViewById(R.id.imginfo);
				// One dialog builder per inflated row; later clicks on that row reuse and re-title
				// it.
				builder = new AlertDialog.Builder(ListFiles.this);

				view.setTag(fHolder);
			}
			else
			{
				fHolder = (FHolder) view.getTag();
			}
			final String fileName = fLstx.get(position)
										 .getName();

			if (fileName.toLowerCase()
						.endsWith(".docx"))
			{
				fHolder.fNameView.setText(Html.fromHtml("<font color='#0059d6'>" + fileName + "</font>"));
			}
			else if (fileName.toLowerCase()
							 .endsWith(".doc"))
			{
				fHolder.fNameView.setText(Html.fromHtml("<font color='#0059d6'>" + fileName + "</font>"));
			}
			else
			{fHolder.fNameView.setText(Html.fromHtml("<font color='#0059d6'>" + fileName + "</font>"));}

			fHolder.fAddress.setText(fLstx.get(position)
										  .getAbsolutePath());

			// PDFs open in PDFViewActivity and every other file in OfficeFileViewActivity. This
			// path sends only the "path" extra, while the menu's Open item also sends address,
			// name and hasdocx.
			view.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{

					try
					{
						if (fileName != null)
						{
							if (getItems(FlAdapter.this).get(position)
														.getName()
														.endsWith(".pdf"))
							{
								np = new Intent(ListFiles.this, PDFViewActivity.class);
								np.putExtra("path", getItems(FlAdapter.this).get(position)
																			.getAbsolutePath());
								startActivity(np);
							}
							else
							{
								np = new Intent(ListFiles.this, OfficeFileViewActivity.class);
								np.putExtra("path", getItems(FlAdapter.this).get(position)
																			.getAbsolutePath());
								startActivity(np);
							}
						}
					}
					catch (Resources.NotFoundException e)
					{
						e.printStackTrace();
					}
					catch (IndexOutOfBoundsException e)
					{
						e.printStackTrace();
					}
				}
			});


			// Once tab 6 has been shown, favouriteAction stays "Remove Shortcut" for every later row
			// of this adapter.
			if (tab_holder == 6)

			{favouriteAction = "Remove Shortcut";}
			// The six menu items are in the same order as the switch cases 0 to 5 below.
			fHolder.imginfo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					builder.setTitle(getItems(FlAdapter.this).get(position).getName());
					builder.setIcon(R.drawable.ic_vertical_dots);
					//Add List to Alert Dialog BUilder
					final CharSequence[] items = {favouriteAction, getString(R.string.fileinformation),getString(R.string.rename_file),getString(R.string.removefromlist),getString(R.string.ShareFile),
					getString(R.string.open)};

					//set list items to alert dialog builder
					builder.setItems(items, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							switch (which)
							{
								// On the favorites tab a stored address is removed and the list
								// rescanned. Elsewhere the add runs whether or not the address is
								// already stored, because the removal needs both conditions.
								case 0:
									if (!getItems(FlAdapter.this).get(position).getAbsolutePath().isEmpty())
									{
										try
										{
											Boolean isAlreadyAvailable = getDbHandler(ListFiles.this).checkifavailable(getItems(FlAdapter.this).get(position)
																																							   .getAbsolutePath());
											Boolean onFavouritesTab = false;
											if (tab_holder == 6)

											{onFavouritesTab = true;}

											if (isAlreadyAvailable & onFavouritesTab)
											{
												getDbHandler(ListFiles.this).deleteAddr(getItems(FlAdapter.this).get(position)
																												.getAbsolutePath());
												Toast.makeText(ListFiles.this, getString(R.string.shortcutrmvd),
														Toast.LENGTH_SHORT)
														.show();
												if (tab_holder == 6)

												{new ListDocs().execute();}
											}
											else
											{
												getDbHandler(ListFiles.this).addNewAddress(getItems(FlAdapter.this).get(position)
																												   .getAbsolutePath());
												com.zipoapps.premiumhelper.d_2.a_2.a().j.p("shortcut_added");
												Toast.makeText(ListFiles.this, getString(R.string.shortcutadded),
														Toast.LENGTH_SHORT)
														.show();
											}

										}
										catch (Exception e)
										{
											e.printStackTrace();
											Toast.makeText(ListFiles.this, getString(R.string.cant_add_shortcut),
													Toast.LENGTH_SHORT)
													.show();
										}

									}

									break;
								case 1:

									getFileInfo(getItems(FlAdapter.this).get(position)
																		.getAbsolutePath());


									break;
								case 2:

									namechange(getItems(FlAdapter.this).get(position)
																	   .getAbsolutePath());
									dialog.dismiss();
									break;
								// Deletes the file from storage, not just from the list. Only on
								// success is the row removed from the backing list, which is flLst
								// itself when Categorize made the adapter.
								case 3:


									if (new File(getItems(FlAdapter.this).get(position)
																		 .getAbsolutePath()).delete())
									{
										Toast.makeText(getApplicationContext(), getResources().getString(R.string.removedlist), Toast.LENGTH_LONG)
												.show();
										getItems(FlAdapter.this).remove(position);
										FlAdapter.this.notifyDataSetChanged();

									}
									else
									{
										Toast.makeText(getApplicationContext(), getResources().getString(R.string.filenotdeleted), Toast.LENGTH_LONG)
												.show();

									}
									dialog.dismiss();


									break;
								// Shares through the FileProvider Uri built in shareFile.
								case 4:
									File fileWithinMyDir = new File(getItems(FlAdapter.this).get(position)
																							.getAbsolutePath());

									shareFileOf(ListFiles.this, fileWithinMyDir);
									dialog.dismiss();

									break;
								// Opens with address, path, name and hasdocx extras, choosing the
								// viewer by the .pdf ending like a row click.
								case 5:


									if (fileName != null)
									{
										if (getItems(FlAdapter.this).get(position)
																	.getName()
																	.endsWith(".pdf"))
										{
											Intent np = new Intent(ListFiles.this, PDFViewActivity.class);
											np.putExtra("address", getItems(FlAdapter.this).get(position)
																						   .getAbsolutePath());
											np.putExtra("path", getItems(FlAdapter.this).get(position)
																						.getAbsolutePath());
											np.putExtra("name", getItems(FlAdapter.this).get(position)
																						.getName());
											np.putExtra("hasdocx", "true");
											startActivity(np);
										}
										else
										{
											Intent np = new Intent(ListFiles.this, OfficeFileViewActivity.class);
											np.putExtra("address", getItems(FlAdapter.this).get(position)
																						   .getAbsolutePath());
											np.putExtra("path", getItems(FlAdapter.this).get(position)
																						.getAbsolutePath());
											np.putExtra("name", getItems(FlAdapter.this).get(position)
																						.getName());
											np.putExtra("hasdocx", "true");
											startActivity(np);
										}
									}

									break;


							}
						}
					});

					//show alert dialog
					builder.create().show();
				}

			});

			return view;
		}
	}

	/**
	 * Scans storage for the current tab, stores the raw result in flLst, and shows a name-sorted
	 * copy through a new FlAdapter that also becomes mAdapter.
	 */
	public class ListDocs extends AsyncTask<String, Void, String>
	{
		ProgressDialog progressDialog;
		Boolean LoadedList;
		/**
		 * Set false when the progress dialog is cancelled by touching outside or pressing back.
		 */
		boolean running;
		/**
		 * Name-sorted list that backs the adapter shown after the scan.
		 */
		ArrayList<File> sorted = new ArrayList<File>();
		ArrayList<File> fileNameList;

		@Override
		public void onPreExecute()
		{

			loading.setVisibility(View.VISIBLE);
			progressBar1.setVisibility(View.VISIBLE);
			getListView(ListFiles.this).setVisibility(View.GONE);
			lts.setVisibility(View.GONE);
			sorryng.setVisibility(View.INVISIBLE);
			bottombar.setVisibility(View.GONE);
			running = true;
			LoadedList = false;
			progressDialog = ProgressDialog.show(ListFiles.this, getString(R.string.wait), getString(R.string.fldelwait));
			progressDialog.setCanceledOnTouchOutside(true);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface arg0)
				{
					running = false;
				}
			});
			// The launching intent must carry a "param" extra. Only the first run derives
			// tab_holder from it; later runs keep the tab that a button or an earlier run set.
			String param = tabFromIntent ? getIntent().getStringExtra("param") : "";
			tabFromIntent = false;
			// Tested in this order, so a param containing both "Docx" and "PDF" selects tab 0. A
			// param that matches none of these keeps the earlier tab_holder.
			if (param.contains("Docx"))
			{tab_holder = 0;}
			else if (param.contains("PDF"))
			{tab_holder = 1;}
			else if (param.contains("PPT"))
			{tab_holder = 2;}
			else if (param.contains("Excel"))
			{tab_holder = 3;}
			else if (param.contains("Text"))
			{tab_holder = 4;}
			else if (param.contains("searchall"))
			{tab_holder = 5;}
			else if (param.contains("favorites"))
			{tab_holder = 6;}
			else if (param.contains("recent"))
			{tab_holder = 7;}
		}


		@Override
		public String doInBackground(String... params)
		{

			// Cleared on the background thread before the new results are added.
			if (flLst.size() > 0) flLst.clear();


			// The scan always starts at the storage root; tabs 6 and 7 ignore the folder and read
			// their databases instead.
			fileNameList = getFileListfromSDCard(Environment.getExternalStorageDirectory());
			flLst.addAll(fileNameList);


			if (fileNameList.isEmpty())
			{
				LoadedList = false;

			}
			else
			{
				LoadedList = true;

				sorted.addAll(sortListbyName(fileNameList));

			}

			return "Executed";
		}

		@Override
		public void onPostExecute(String result)
		{

			progressDialog.dismiss();
			loading.setVisibility(View.GONE);
			progressBar1.setVisibility(View.GONE);
			getListView(ListFiles.this).setVisibility(View.VISIBLE);
			lts.setVisibility(View.VISIBLE);

			// mAdapter is replaced only when files were found; after an empty scan the list view
			// keeps its previous adapter behind the no-files message.
			if (LoadedList)
			{
				setAdapter(ListFiles.this, new FlAdapter(ListFiles.this, R.layout.row_list_files, sorted));
				getListView(ListFiles.this).setAdapter(getAdapter(ListFiles.this));
				sorryng.setVisibility(View.GONE);
			}
			else
			{
				sorryng.setVisibility(View.VISIBLE);
				sorrynf.setText(getResources().getString(R.string.sorryjhgb));
			}


			bottombar.setVisibility(View.VISIBLE);
			// The count is the size of flLst, for example "(12)" after twelve files were found;
			// tabs 6 and 7 then override the hint text.
			edsearch.setHint(getString(R.string.search_in) + " (" + flLst.size() + ")");
			if (tab_holder == 6)

			{edsearch.setHint(getString(R.string.search_starred_files) + " (" + flLst.size() + ")");}
			if (tab_holder == 7)

			{edsearch.setHint(getString(R.string.search_recent_files) + " (" + flLst.size() + ")");}

		}


		@Override
		public void onProgressUpdate(Void... values)
		{

		}

	}

	/**
	 * Filters flLst by the current query and shows the matches in a new adapter, leaving mAdapter
	 * unchanged.
	 */
	public class SearchOrHome extends AsyncTask<Void, Integer, String>
	{
		String TAG = getClass().getSimpleName();
		/**
		 * Fresh for each run, so results from an earlier search do not carry over.
		 */
		List<File> matches = new ArrayList<File>();

		@Override
		public void onPreExecute()
		{

			super.onPreExecute();
			loading.setVisibility(View.VISIBLE);
			lts.setVisibility(View.GONE);
			getListView(ListFiles.this).setVisibility(View.GONE);
		}

		@Override
		public String doInBackground(Void... arg0)
		{

			for (int i = 0; i < flLst.size(); i++)
			{
				String pn = flLst.get(i)
								 .getName()
								 .toLowerCase(Locale.getDefault());

				// text is read when this loop runs, not when the task was created, so quick typing
				// can filter by a newer query. Matching is a substring test on lowercased names.
				if (pn.contains(text))

					matches.add(flLst.get(i));
			}

			return "You are at PostExecute";
		}

		@Override
		public void onProgressUpdate(Integer... a)
		{
			super.onProgressUpdate(a);

		}

		@Override
		public void onPostExecute(String result)
		{

			loading.setVisibility(View.GONE);
			lts.setVisibility(View.VISIBLE);
			getListView(ListFiles.this).setVisibility(View.VISIBLE);
			if (matches.isEmpty())
			{

				sorryng.setVisibility(View.VISIBLE);
				sorrynf.setText(getResources().getString(R.string.sorryjhgb));
			}
			else
			{
				sorryng.setVisibility(View.GONE);
			}

			// Shown even when empty, next to the no-files message.
			ArrayAdapter<File> flst = new FlAdapter(ListFiles.this, R.layout.row_list_files, matches);
			getListView(ListFiles.this).setAdapter(flst);


			super.onPostExecute(result);
		}
	}

	/**
	 * Runs img2Docx on a worker thread. img2Docx blocks this worker on get() while
	 * ReplaceTemplateImage runs on another thread of the pool, then this task shows the result.
	 */
	public class Img2DOCXAsync extends AsyncTask<String, Void, String>
	{
		@Override
		public void onPreExecute()
		{

		}

		@Override
		public String doInBackground(String... params)
		{
			img2Docx();

			return "Executed";
		}

		@Override
		public void onPostExecute(String result)
		{

			// No dialog is shown unless the converted file exists; a failed conversion says so.
			File convertedFile = new File(convertedPath);
			if (convertedFile.exists())
			{
				AlertDialog.Builder alertDialog_Builder = new AlertDialog.Builder(ListFiles.this);
				alertDialog_Builder.setTitle(getResources().getString(R.string.processcpled));
				// The message is the filesaved text followed by the number and ".docx", for
				// example "...4821.docx".
				alertDialog_Builder.setMessage(Html.fromHtml(getResources().getString(R.string.filesaved) + convertedNumber + ".docx"));

				alertDialog_Builder.setPositiveButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Rebuilds the same path img2Docx wrote, from convertedNumber.
						Intent np = new Intent(ListFiles.this, OfficeFileViewActivity.class);
						np.putExtra("path", Environment.getExternalStorageDirectory() + "/DocxReader/converted" + convertedNumber + ".docx");
						np.putExtra("address", Environment.getExternalStorageDirectory() + "/DocxReader/converted" + convertedNumber + ".docx");
						np.putExtra("name", "converted" + convertedNumber + ".docx");
						np.putExtra("hasdocx", "true");
						startActivity(np);
						return;
					}
				});

				alertDialog_Builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int id){
						return;
					}
				});

				alertDialog_Builder.setIcon(R.drawable.ic_vertical_dots);
				alertDialog_Builder.show();

			}
			else
			{
				Toast.makeText(ListFiles.this, getString(R.string.notconverted), Toast.LENGTH_SHORT)
						.show();
			}
		}

		@Override
		public void onProgressUpdate(Void... values)
		{

		}
	}
}
