package common.com.emojikeyboard.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.com.emojikeyboard.R;
import common.com.emojikeyboard.emoji_pages.adapter.StickerAdapter;
import common.com.emojikeyboard.layout.EmojiCompatActivity;
import common.com.emojikeyboard.layout.EmojiEditText;
import common.com.emojikeyboard.model.Emoji;
import common.com.emojikeyboard.model.Nature;
import common.com.emojikeyboard.model.Sticker;
import common.com.emojikeyboard.util.Constants;

import java.util.ArrayList;

/**
 * The emoji and sticker keyboard shown below the input row of an InputPanel. It inflates the
 * emoji_keyboard_layout into the emojiKeyboardContainer of the activity's input_panel. It has two
 * pages, the Nature emojis and the stickers, switched by the tabs at its bottom. A click on an
 * emoji inserts it into the EmojiEditText at the cursor; a click on a sticker goes to the sticker
 * listener. The keyboard starts hidden; InputPanel shows and hides getEmojiKeyboardLayout().
 */
public class EmojiKeyboard {
    private static final String TAG = EmojiKeyboard.class.getSimpleName();

    private EmojiCompatActivity mActivity;
    private EmojiEditText mInput;

    private View mEmojiKeyboardLayout;
    private RecyclerView rvEmojis, rvStickers;
    private TextView tvTabEmoji, tvTabStickers, tvStickersEmpty;

    private StickerAdapter mStickerAdapter;

    private boolean isStickerPageSelected = false;

    public EmojiKeyboard(EmojiCompatActivity activity, EmojiEditText input) {
        mActivity = activity;
        mInput = input;

        ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.emojiKeyboardContainer);
        mEmojiKeyboardLayout = LayoutInflater.from(mActivity)
                .inflate(R.layout.emoji_keyboard_layout, container, false);
        container.addView(mEmojiKeyboardLayout);
        mEmojiKeyboardLayout.setVisibility(View.GONE);

        initEmojiPage();
        initStickerPage();
        initTabs();
        selectPage(false);
    }

    private void initEmojiPage() {
        // The preferences file is named by EMOJI_KEY; USE_SYSTEM_DEFAULT_KEY there chooses the
        // system font over the bundled drawables. It is read once, when the keyboard is built.
        SharedPreferences prefs = mActivity.getSharedPreferences(Constants.EMOJI_KEY, Context.MODE_PRIVATE);
        boolean useSystemDefault = prefs.getBoolean(Constants.USE_SYSTEM_DEFAULT_KEY, false);

        SparseIntArray icons = new SparseIntArray();
        Nature.bindEmojis(icons);

        int cellSize = mActivity.getResources().getDimensionPixelSize(R.dimen.emoji_keyboard_emoji_size);
        rvEmojis = (RecyclerView) mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardEmojiList);
        rvEmojis.setLayoutManager(new GridLayoutManager(mActivity, getSpanCount(cellSize)));
        rvEmojis.setAdapter(new EmojiAdapter(Nature.DATA, icons, useSystemDefault, cellSize, this::insertEmoji));
    }

    private void initStickerPage() {
        int cellSize = mActivity.getResources().getDimensionPixelSize(R.dimen.sticker_size);
        rvStickers = (RecyclerView) mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardStickerList);
        rvStickers.setLayoutManager(new GridLayoutManager(mActivity, getSpanCount(cellSize)));
        // Starts empty; the stickers arrive later through setStickers.
        mStickerAdapter = new StickerAdapter(mActivity, null);
        rvStickers.setAdapter(mStickerAdapter);
        tvStickersEmpty = (TextView) mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardStickersEmpty);
    }

    private void initTabs() {
        tvTabEmoji = (TextView) mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardTabEmoji);
        tvTabStickers = (TextView) mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardTabStickers);
        View backspace = mEmojiKeyboardLayout.findViewById(R.id.emojiKeyboardBackspace);

        tvTabEmoji.setOnClickListener(v -> selectPage(false));
        tvTabStickers.setOnClickListener(v -> selectPage(true));
        backspace.setOnClickListener(v -> deleteBeforeCursor());
    }

    private void selectPage(boolean stickers) {
        isStickerPageSelected = stickers;
        rvEmojis.setVisibility(stickers ? View.GONE : View.VISIBLE);
        updateStickerPage();

        tvTabEmoji.setSelected(!stickers);
        tvTabStickers.setSelected(stickers);
        tvTabEmoji.setTextColor(ContextCompat.getColor(mActivity,
                stickers ? R.color.emoji_keyboard_tab_normal : R.color.emoji_keyboard_tab_selected));
        tvTabStickers.setTextColor(ContextCompat.getColor(mActivity,
                stickers ? R.color.emoji_keyboard_tab_selected : R.color.emoji_keyboard_tab_normal));
    }

    private void updateStickerPage() {
        boolean empty = mStickerAdapter.getItemCount() == 0;
        rvStickers.setVisibility(isStickerPageSelected && !empty ? View.VISIBLE : View.GONE);
        tvStickersEmpty.setVisibility(isStickerPageSelected && empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Columns that fit the screen width, at least one.
     */
    private int getSpanCount(int cellSize) {
        int width = mActivity.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width / Math.max(1, cellSize));
    }

    /**
     * Replaces the selection (or inserts at the cursor) and puts the cursor after the emoji.
     */
    private void insertEmoji(Emoji emoji) {
        Editable text = mInput.getText();
        if (text == null) {
            return;
        }
        int start = mInput.getSelectionStart();
        int end = mInput.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        String value = emoji.getEmoji();
        text.replace(from, to, value);
        mInput.setSelection(from + value.length());
    }

    /**
     * Deletes the selection, or else the whole code point before the cursor, so a surrogate pair
     * is never split.
     */
    private void deleteBeforeCursor() {
        Editable text = mInput.getText();
        if (text == null) {
            return;
        }
        int start = mInput.getSelectionStart();
        int end = mInput.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        int from = Math.min(start, end);
        int to = Math.max(start, end);
        if (from == to) {
            if (from == 0) {
                return;
            }
            from = Character.offsetByCodePoints(text, to, -1);
        }
        text.delete(from, to);
        mInput.setSelection(from);
    }

    /*
     * PUBLIC API METHODS
     * */

    /**
     * The keyboard's root view; its visibility shows and hides the keyboard.
     */
    public View getEmojiKeyboardLayout() {
        return mEmojiKeyboardLayout;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        mStickerAdapter.setOnStickerClickListener(listener);
    }

    /**
     * A null list shows no stickers.
     */
    public void setStickers(ArrayList<Sticker> stickers) {
        mStickerAdapter.setStickers(stickers == null ? new ArrayList<>() : stickers);
        updateStickerPage();
    }

    /**
     * Shows each Emoji as its drawable from Nature, or as text in the system font when system
     * defaults are wanted or no drawable is bound for its code point.
     */
    private static class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.VH> {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_TEXT = 1;

        @NonNull
        private final Emoji[] mEmojis;
        @NonNull
        private final SparseIntArray mIcons;
        private final boolean isSystemDefault;
        private final int mCellSize;
        @Nullable
        private final OnEmojiClickListener mListener;

        EmojiAdapter(@NonNull Emoji[] emojis, @NonNull SparseIntArray icons, boolean useSystemDefault,
                     int cellSize, @Nullable OnEmojiClickListener listener) {
            mEmojis = emojis;
            mIcons = icons;
            isSystemDefault = useSystemDefault;
            mCellSize = cellSize;
            mListener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            if (isSystemDefault || mIcons.get(mEmojis[position].getCodePoint(), 0) == 0) {
                return TYPE_TEXT;
            }
            return TYPE_IMAGE;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view;
            if (viewType == TYPE_IMAGE) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int padding = mCellSize / 6;
                imageView.setPadding(padding, padding, padding, padding);
                view = imageView;
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCellSize * 0.6f);
                view = textView;
            }
            // Fills the grid column; the height is the cell size.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellSize));
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            final Emoji emoji = mEmojis[position];
            if (holder.itemView instanceof ImageView) {
                ((ImageView) holder.itemView).setImageResource(mIcons.get(emoji.getCodePoint()));
            } else {
                ((TextView) holder.itemView).setText(emoji.getEmoji());
            }
            holder.itemView.setContentDescription(emoji.getEmoji());
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onEmojiClicked(emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEmojis.length;
        }

        static class VH extends RecyclerView.ViewHolder {
            VH(View itemView) {
                super(itemView);
            }
        }
    }
}
