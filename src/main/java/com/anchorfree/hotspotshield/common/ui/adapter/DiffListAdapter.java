/*
 * Holds a list of DiffItem rows for a RecyclerView and updates it either one item at a time or by
 * diffing a whole new list. submitList snapshots the current items and computes a DiffUtil diff on
 * the given executor, then posts the result to the main thread, where the list is swapped and the
 * changes are dispatched. A generation counter, bumped by every mutation, discards any diff whose
 * base list changed before it was applied. Clicks from view holders become item clicks through the
 * holder's current adapter position.
 */
package com.anchorfree.hotspotshield.common.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DiffListAdapter<T extends DiffListAdapter.DiffItem> extends RecyclerView.Adapter<DiffListAdapter.ItemViewHolder<T>> {

    /**
     * One listener shared by all created holders; it maps a holder back to its item at click time.
     */
    private final ViewHolderClickListener viewClickListener;

    private final List<T> items = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ViewHolderFactory<T> viewHolderFactory;

    private final Executor backgroundExecutor;

    /**
     * Counts list mutations; a pending diff is applied only while its captured value still equals
     * this one.
     */
    private int generation = 0;

    public DiffListAdapter(final ViewHolderFactory<T> factoryMethod, final ItemClickListener<T> listener, final Executor backgroundExecutor) {
        this.viewClickListener = (viewHolder, clickedView) -> dispatchItemClick(listener, viewHolder, clickedView);
        this.viewHolderFactory = factoryMethod;
        this.backgroundExecutor = backgroundExecutor;
    }

    public DiffListAdapter(final ViewHolderFactory<T> factoryMethod, final ItemClickListener<T> listener) {
        // Without an executor the diff runs on the calling thread, and the result is still posted
        // to the main looper.
        this(factoryMethod, listener, directExecutor);
    }

    /**
     * This method is called when the <code>T</code> in this adapter is bound to a
     * <code>VH</code>.
     *
     * @param holder   The ViewHolder to bind the <code>T</code> to.
     * @param position The position of the <code>T</code> in the list.
     */
    public void onBindViewHolder(ItemViewHolder<T> holder, int position) {
        holder.bind(items.get(position), null);
    }

    /**
     * Payloads come from notifyItemChanged or from the diff's change payloads, letting a holder
     * update only part of its row.
     */
    public void onBindViewHolder(ItemViewHolder<T> holder, int position, List<Object> payloads) {
        holder.bind(items.get(position), payloads);
    }

    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewHolderFactory.onCreateViewHolder(parent, viewType, viewClickListener);
    }

    private void dispatchItemClick(final ItemClickListener listener, final RecyclerView.ViewHolder viewHolder, final View clickedView) {
        if (listener != null) {
            // The position is read at click time because the holder may have moved; NO_POSITION
            // means it is not laid out or is being removed, so the click is dropped.
            final int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(position), clickedView);
            }
        }
    }

    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(T item) {
        // Every direct mutation bumps the generation so diffs computed against the older list are
        // ignored.
        generation++;
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);
    }

    public void updateItem(T newItem) {
        // Matches by isSameItem, not equals, and replaces the first match with the new item plus
        // its change payload.
        for (T i : items) {
            if (i.isSameItem(newItem)) {
                replaceItemWithPayload(i, newItem, i.getChangePayload(newItem));
                return;
            }
        }
        throw new IllegalArgumentException("Position for the " + newItem + " can't be found");
    }


    public void replaceItem(T oldItem, T newItem) {
        replaceItemWithPayload(oldItem, newItem, null);
    }

    public void replaceItemWithPayload(T oldItem, T newItem, Object payload) {
        generation++;
        int position = items.indexOf(oldItem);
        // Removing and re-adding at the same index keeps the position, so one notifyItemChanged
        // covers the swap.
        items.remove(position);
        items.add(position, newItem);
        notifyItemChanged(position, payload);
    }


    public void submitList(final List<T> newItems) {
        // The old list is copied because items changes on the main thread while the diff runs on
        // the executor.
        ArrayList<T> oldItems = new ArrayList<>(this.items);
        final int updateGeneration = ++generation;

        backgroundExecutor.execute(() -> calculateDiff(oldItems, newItems, updateGeneration));
    }

    private void calculateDiff(ArrayList oldList, List newList, int updateGeneration) {
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallback(oldList, newList));

        // Checked before posting to skip a stale result early; applyDiff checks again because a
        // mutation may land between posting and running.
        if (updateGeneration != generation) {
            // Ignore update; another update has already happened.
            return;
        }

        mainHandler.post(() -> applyDiff(updateGeneration, newList, result));
    }

    private void applyDiff(int updateGeneration, List newList, DiffUtil.DiffResult result) {
        if (updateGeneration == generation) {
            // Items are replaced right before dispatching so the adapter's size matches what
            // DiffUtil's notifications expect.
            items.clear();
            items.addAll(newList);

            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Receives clicks on the views of a created ViewHolder.
     */
    public interface ViewHolderClickListener {

        void onItemClicked(RecyclerView.ViewHolder viewHolder, View clickedView);
    }

    public interface ItemClickListener<T extends DiffItem> {

        void onItemClick(T item, View clickedView);
    }

    /**
     * Creates the ViewHolder for a view type.
     */
    public interface ViewHolderFactory<T extends DiffItem> {

        ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType, ViewHolderClickListener viewCallback);
    }

    public abstract static class DiffItem {

        public abstract int getViewType();

        public abstract boolean isSameItem(DiffItem diffItemCallback);

        public abstract boolean isContentSame(DiffItem diffItemCallback);

        // 0 means that no change payload is dispatched.
        public abstract int getChangePayload(DiffItem diffItemCallback);

    }

    public static class ItemViewHolder<T extends DiffItem> extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressWarnings("unchecked")
        public void bind(DiffItem item, List<Object> changes) {
            // A holder bound to an item of another type fails with an IllegalArgumentException
            // that names both classes.
            try {
                bindItem((T) item, changes);
            } catch (ClassCastException e) {
                throw new IllegalArgumentException(
                        "ViewHolder: " + this.getClass().getSimpleName() +
                                " can not bind items of " + item.getClass().getSimpleName(), e);
            }
        }

        /**
         * Does nothing by default; subclasses override it to fill their views, and changes is null
         * when bound through the two-argument onBindViewHolder.
         */
        public void bindItem(T item, List<Object> changes) {

        }

    }

    private final class DiffCallback extends DiffUtil.Callback {
        private final List<? extends DiffItem> oldItems;
        private final List<? extends DiffItem> newItems;

        DiffCallback(List<? extends DiffItem> oldItems, List<? extends DiffItem> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).isSameItem(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).isContentSame(newItems.get(newItemPosition));
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            final int changePayload = oldItems.get(oldItemPosition).getChangePayload(newItems.get(newItemPosition));
            // A payload of 0 becomes null, which makes DiffUtil rebind the row fully; e.g. 3 is
            // passed through as the payload.
            return changePayload != 0 ? changePayload : null;
        }
    }

    /**
     * Runs each task at once on the caller's thread.
     */
    private static final class DirectExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    private static final Executor directExecutor = new DirectExecutor();
}
