/*
 * Shows an opt-in list in which each item's view type is a layout resource id. onCreateViewHolder
 * inflates that layout and picks a holder for it. onBindViewHolder fills paragraph rows from the
 * item's resource ids and shows or hides the footer's close button. Trial, sign-in and close
 * clicks from the rows go to the shared OptInListener. The fields inflater, listener and items
 * must be non-null before rows are created or clicked.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anchorfree.hotspotshield.common.MarkedTextSpanner;
import com.anchorfree.hotspotshield.clicks.SafeClickListener;

import hssb.android.free.app.R;

import java.util.List;

public class OptIn2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both the header and the footer trial buttons call onStartTrialClicked.
     */
    public interface OptInListener {
        void onStartTrialClicked();

        void onSignInClicked();

        void onCloseClicked();
    }

    private LayoutInflater inflater;

    private OptInListener listener;
    private List<AdapterItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is itself a layout id, so it is inflated directly. The root is not
        // attached, because RecyclerView attaches rows itself.
        View itemView = inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.row_item_opt_in_2_header:
                return new HeaderViewHolder(itemView);
            case R.layout.row_item_opt_in_2_footer:
                return new FooterViewHolder(itemView);
            // Main and small paragraphs share one holder. Any other id gets UnknownViewHolder,
            // which binds nothing.
            case R.layout.row_item_opt_in_2_main_paragraph:
            case R.layout.row_item_opt_in_2_small_paragraph:
                return new ParagraphViewHolder(itemView);
        }
        return new UnknownViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type comes from the holder, so the item at this position must match it. For example,
        // a small-paragraph type requires a ParagraphItem, otherwise the cast throws
        // ClassCastException.
        int viewType = holder.getItemViewType();
        if (viewType == R.layout.row_item_opt_in_2_main_paragraph
            || viewType == R.layout.row_item_opt_in_2_small_paragraph) {
            ParagraphViewHolder viewHolder = (ParagraphViewHolder) holder;
            ParagraphItem item = (ParagraphItem) items.get(position);
            Context context = holder.itemView.getContext();
            // AppCompatResources can load vector drawables on older platform versions.
            viewHolder.imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, item.getIcon()));
            // The int overload of setText treats the value as a string resource id.
            viewHolder.titleTextView.setText(item.getTitle());
            viewHolder.textView.setText(item.getText());
        } else if (viewType == R.layout.row_item_opt_in_2_footer) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            FooterItem item = (FooterItem) items.get(position);
            // GONE removes the button from the layout as well as hiding it.
            footer.cloceButton.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, so an item that moves gets a different id.
        return position;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_trial_button)
        Button startTrialButton;

        HeaderViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener is set, or startTrialButton is still null.
            ButterKnife.bind(this, itemView);
            startTrialButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    startTrial();
                }
            });
        }

        void startTrial() {
            listener.onStartTrialClicked();
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.close_button)
        Button cloceButton;
        @BindView(R.id.start_trial_button)
        Button startTrialButton;
        @BindView(R.id.opt_in_2_footer_sing_in)
        TextView singInTextView;

        FooterViewHolder(View itemView) {
            super(itemView);

            Context context = itemView.getContext();
            // Binding must come before singInTextView is used below.
            ButterKnife.bind(this, itemView);

            // The label is marked with '#', and the span at index 0 receives the sign-in click.
            SpannableString signInSpan = makeSignInSpan(context.getString(R.string.opt_in_2_footer_sing_in_label));
            singInTextView.setText(signInSpan);
            // A ClickableSpan gets no taps unless the TextView uses LinkMovementMethod.
            singInTextView.setMovementMethod(LinkMovementMethod.getInstance());

            startTrialButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    startTrial();
                }
            });
        }

        /**
         * The footer binding class links the close_button click to this method.
         */
        @OnClick
        void onCloseClicked() {
            listener.onCloseClicked();
        }

        private SpannableString makeSignInSpan(String content) {
            MarkedTextSpanner spanner = new MarkedTextSpanner(content, '#');
            spanner.setSpanAt(0, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onSignInClicked();
                }
            });
            return spanner.getText();
        }

        void startTrial() {
            listener.onStartTrialClicked();
        }
    }

    class ParagraphViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.opt_in_2_paragraph_image)
        ImageView imageView;

        @BindView(R.id.opt_in_2_paragraph_title)
        TextView titleTextView;

        @BindView(R.id.opt_in_2_paragraph_text)
        TextView textView;

        ParagraphViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fallback for unknown view types. It holds the inflated view and shows no data.
     */
    private static class UnknownViewHolder extends RecyclerView.ViewHolder {
        UnknownViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * getViewType must return the layout id that onCreateViewHolder switches on.
     */
    interface AdapterItem {
        int getViewType();
    }

    /**
     * A ParagraphItem inherits its view type from here. That type must be one of the two paragraph
     * layouts to get a ParagraphViewHolder.
     */
    public class ItemBase implements AdapterItem {
        private int viewType;

        @Override
        public int getViewType() {
            return viewType;
        }

    }

    /**
     * The type is fixed to the footer layout. visible only controls the close button.
     */
    public class FooterItem implements AdapterItem {

        private boolean visible;

        boolean isVisible() {
            return visible;
        }

        @Override
        public int getViewType() {
            return R.layout.row_item_opt_in_2_footer;
        }
    }

    public class ParagraphItem extends ItemBase {

        private int icon;
        private int title;
        private int text;

        public int getIcon() {
            return icon;
        }

        public int getTitle() {
            return title;
        }

        public int getText() {
            return text;
        }

        /**
         * Compares only the three resource ids, not viewType. The getClass check means subclasses
         * are never equal.
         */
        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ParagraphItem that = (ParagraphItem) o;

            if (icon != that.icon) return false;
            if (title != that.title) return false;
            return text == that.text;
        }

        /**
         * For example, icon 1, title 2 and text 3 give (1*31+2)*31+3 = 1026.
         */
        @Override public int hashCode() {
            int result = icon;
            result = 31 * result + title;
            result = 31 * result + text;
            return result;
        }

        @Override public String toString() {
            return "ParagraphItem{" +
                    "icon=" + icon +
                    ", title=" + title +
                    ", text=" + text +
                    '}';
        }
    }
}
