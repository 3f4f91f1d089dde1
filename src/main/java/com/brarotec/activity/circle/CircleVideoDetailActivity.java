/*
 * Builds a comment screen whose text box mixes typed text with emoticon images picked from a paged
 * grid. onCreate first finds the views, then sets up the comment list, the keyboard layout
 * listener and the emoticon pager, and finally the buttons; the later steps use views found by
 * initViews, so this order matters. The 57 emoticons are PNG assets named by number and are loaded
 * once into emoticonBitmaps. The activity is handed to the pager adapter as its
 * OnEmoticonClickListener, and its insertEmoticon and deleteEmoticon edit the text box. The
 * package-private flags and fields are reachable from the listener classes in this package that
 * receive this activity.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.EmoticonAdapter;
import com.brarotec.adapter.EmoticonPagerAdapter;
import com.brarotec.bean.CommentBean;
import com.brarotec.framework.BaseActivity;
import com.brarotec.widgets.AdaptScollorViewListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CircleVideoDetailActivity extends BaseActivity implements EmoticonAdapter.OnEmoticonClickListener {
    Context context;

    private ViewPager emoticonsPager;

    InputMethodManager inputMethodManager;
    boolean isEmoticonShown = false;
    boolean isKeyboardShown = false;

    ArrayList<CommentBean> comments;
    private ImageView backButton;
    private ImageView emoticonButton;
    /**
     * Emoticon assets are numbered 1 to this count; both the pager's name list and the bitmap
     * array are sized from it.
     */
    private static final int EMOTICON_COUNT = 57;
    private static final String TAG = CircleDetailActivity.class
            .getSimpleName();

    LinearLayout emoticonLayout;
    /**
     * Index i holds the bitmap for asset (i + 1).png, so index 0 is 1.png.
     */
    Bitmap[] emoticonBitmaps;

    boolean isSending = false;
    BaseAdapter commentAdapter;
    AdaptScollorViewListView commentList;
    EditText contentEdit;
    View parentView;

    ScrollView scrollView;
    boolean isScrollToBottom = true;
    int commentItemHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_circle_video_detail);
        context = this;
        initViews();
        initEmoticonPager();
        initClickListeners();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        emoticonLayout = (LinearLayout) findViewById(R.id.emoticon);
        emoticonButton = (ImageView) findViewById(R.id.e_image);
        parentView = findViewById(R.id.parent);
        contentEdit = (EditText) findViewById(R.id.content);
        emoticonsPager = (ViewPager) findViewById(R.id.emoticons_pager);
        commentList = (AdaptScollorViewListView) findViewById(R.id.listview);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    /**
     * Despite its name this also creates the comment adapter, registers the layout listener on
     * parentView and makes taps in the text box scroll to the bottom, so it must run after
     * initViews.
     */
    private void initEmoticonPager() {
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        comments = new ArrayList<CommentBean>();

        commentAdapter = new CommentAdapter(this, this, comments,
                R.layout.item_comment_layout);
        commentList.setAdapter(commentAdapter);

        addLayoutListener(parentView);

        contentEdit.setOnClickListener(new ScrollToBottomListener(this));

        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        emoticonsPager.setOffscreenPageLimit(3);
        ArrayList<String> emoticonNames = new ArrayList<String>();
        // Produces "1.png" through "57.png" in order, matching the asset names loaded into
        // emoticonBitmaps.
        for (short i = 1; i <= EMOTICON_COUNT; i++) {
            emoticonNames.add(i + ".png");
        }
        EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(
                this, emoticonNames, this);
        emoticonsPager.setAdapter(emoticonPagerAdapter);

    }

    private void initClickListeners() {
        backButton.setOnClickListener(new CloseClickListener( this));
        emoticonButton.setOnClickListener(new InputToggleClickListener( this));

        // Loads all 57 bitmaps up front on the calling thread.
        loadEmoticonBitmaps();

        TextView sendButton = (TextView) findViewById(R.id.send);
        sendButton.setOnClickListener(new SendCommentClickListener(this));

        commentList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollOnLayoutListener(this));
    }

    private void addLayoutListener(final View parentView) {
        parentView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new KeyboardLayoutListener
                                (this, parentView));
    }

    private void loadEmoticonBitmaps() {
        emoticonBitmaps = new Bitmap[EMOTICON_COUNT];
        for (short i = 0; i < EMOTICON_COUNT; i++) {
            emoticonBitmaps[i] = loadEmoticonBitmap((i + 1) + ".png");
        }
    }

    /**
     * Opens emoticons/<filename> from the assets, decodes it and closes the stream; a failure to
     * open is only printed.
     */
    private Bitmap loadEmoticonBitmap(String filename) {
        Bitmap bitmap = null;
        InputStream asset = null;
        AssetManager am = getAssets();
        try {
            asset = am.open("emoticons/" + filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(asset, null, null);
        if (asset != null) {
            try {
                asset.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void insertEmoticon(String emoticonName) {
        // Wraps the name in an img tag so Html.fromHtml asks HtmlImageGetter for a drawable of
        // that name, giving a span that shows the image inside the text.
        HtmlImageGetter imageGetter = new HtmlImageGetter(this, emoticonName);
        Spanned span = Html.fromHtml("<img  src ='" + emoticonName + "'/>",
                imageGetter, null);
        // The span goes in at the cursor, ahead of any text already after it.
        int currentPosition = contentEdit.getSelectionStart();
        Editable editor = contentEdit.getText();
        editor.insert(currentPosition, span);

    }

    @Override
    public void deleteEmoticon() {
        // Sends a synthetic key-down of the delete key flagged as coming from the soft keyboard,
        // so the text box removes what sits before the cursor just as a backspace would; only the
        // down event is dispatched.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0,
                0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        contentEdit.dispatchKeyEvent(event);
    }

}
