/*
 * Pairs a DialogBuilder with a queue priority and a skippable flag. It is built through
 * RequestBuilder and handed straight to DialogPresenter.showOrQueue. Requests are ordered by
 * priority alone, which is what the presenter's PriorityQueue uses to pick the next dialog.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

class ShowDialogRequest implements Comparable<ShowDialogRequest> {

    private final DialogBuilder dialogBuilder;
    private final int priority;
    private final boolean canBeSkipped;

    /**
     * Sorts ascending by priority, so in a PriorityQueue a priority-0 request is polled before a
     * priority-5 one; requests of equal priority come out in no defined order.
     */
    @Override
    public int compareTo(ShowDialogRequest another) {
        return comparePriority(another);
    }

    /**
     * Defaults to priority 0 and not skippable; show() builds the immutable request and submits it
     * to the presenter this builder was created with.
     */
    public static class RequestBuilder {
        private DialogPresenter presenter;
        private final DialogBuilder dialogBuilder;
        private int priority = 0;
        private boolean skippable = false;

        public RequestBuilder(DialogPresenter presenter, DialogBuilder dialogBuilder){
            this.presenter = presenter;
            this.dialogBuilder = dialogBuilder;
        }

        public RequestBuilder setPriority(int priority){
            this.priority = priority;
            return this;
        }

        public RequestBuilder setCanBeSkipped(boolean skippable){
            this.skippable = skippable;
            return this;
        }

        private ShowDialogRequest build(){
            return new ShowDialogRequest(this);
        }

        /**
         * The request is either shown now or queued; nothing is returned, and results arrive
         * through the presenter's observeResults.
         */
        public void show() {
            presenter.showOrQueue(build());
        }
    }

    private ShowDialogRequest(RequestBuilder builder){
        this.dialogBuilder = builder.dialogBuilder;
        this.priority = builder.priority;
        this.canBeSkipped = builder.skippable;
    }

    public DialogBuilder getDialogBuilder(){
        return this.dialogBuilder;
    }

    public boolean isSkippable() {
        return canBeSkipped;
    }

    /**
     * Compares builder, priority and flag; no builder class shown overrides equals, so two
     * separately created builders compare unequal here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ShowDialogRequest that = (ShowDialogRequest) o;

        //noinspection SimplifiableIfStatement
        if (priority != that.priority) return false;
        if (canBeSkipped != that.canBeSkipped) return false;
        return dialogBuilder.equals(that.dialogBuilder);

    }

    @Override
    public int hashCode() {
        int result = dialogBuilder.hashCode();
        result = 31 * result + priority;
        result = 31 * result + (canBeSkipped ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShowDialogRequest{" +
                "dialogBuilder=" + dialogBuilder +
                ", priority=" + priority +
                ", canBeSkipped=" + canBeSkipped +
                '}';
    }

    public int comparePriority(ShowDialogRequest o) {
        return Integer.compare(priority, o.priority);
    }
}
