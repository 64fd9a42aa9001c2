/*
 * Shows dialogs one at a time through AlertDialogFragment and keeps later requests in a priority
 * queue until the current one is answered. Every show overload builds a ShowDialogRequest and ends
 * in showOrQueue. That method either shows the dialog at once, recording its tag in currentTag and
 * announcing it on tagSubject, or queues it. handleResult, called from the fragment's onDismiss,
 * clears currentTag, publishes the result to tag-filtered observers and then polls the next queued
 * request. Relays never emit terminal events, so subscribers stay attached across many dialogs.
 */
package com.anchorfree.hotspotshield.ui.dialogs.presenter;

import androidx.fragment.app.FragmentManager;

import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.FragmentStateLossException;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import java.util.PriorityQueue;

public class DialogPresenter {

	private final Tracker2 tracker;
	private Relay<DialogResult> resultSubject = PublishRelay.create();
	private Relay<String> tagSubject = PublishRelay.create();
	/**
	 * Ordered by ShowDialogRequest.compareTo, so the request with the smallest priority number is
	 * polled first.
	 */
	private PriorityQueue<ShowDialogRequest> pendingRequests = new PriorityQueue<>();

	private FragmentManager fragmentManager;

	/**
	 * An empty string means no dialog is tracked; otherwise it holds the tag of the dialog last
	 * shown.
	 */
	private String currentTag = "";

	public DialogPresenter(FragmentManager fragmentManager,
						   Tracker2 tracker) {
		this.fragmentManager = fragmentManager;
		this.tracker = tracker;
	}

	public ShowDialogRequest.RequestBuilder createRequest(DialogBuilder builder){
		return new ShowDialogRequest.RequestBuilder(this, builder);
	}

	public void show2(DialogBuilder dialogBuilder){
		showWithOptions(dialogBuilder, false, 0);
	}

	public void show(DialogBuilder dialogBuilder){
		show2(dialogBuilder);
	}

	public void showDialog(DialogBuilder dialogBuilder){
		show2(dialogBuilder);
	}

	public void showDialog(DialogBuilder dialogBuilder, int priority){
		showWithPriority(dialogBuilder, priority);
	}

	public void showDialogForResult(DialogBuilder dialogBuilder, int priority){
		showWithPriority(dialogBuilder, priority);
	}

	public void showWithPriority(DialogBuilder dialogBuilder, int priority){
		showWithOptions(dialogBuilder, false, priority);
	}

	public void showWithOptions(DialogBuilder dialogBuilder, boolean canBeSkipped, int priority){
		createRequest(dialogBuilder)
				.setPriority(priority)
				.setCanBeSkipped(canBeSkipped)
				.show();
	}

	public void showOrQueue(ShowDialogRequest request) {
		DialogBuilder builder = request.getDialogBuilder();
		try {
			// A new dialog is shown only when none is tracked or the tracked fragment is no longer
			// in the manager.
			if (currentTag.equals("") || fragmentManager.findFragmentByTag(currentTag) == null) {
				if (currentTag.equals(request.getDialogBuilder().getTag())) {
					Log2.debug("DialogPresenter", "Dialog with tag:" + request.getDialogBuilder().getTag() + " already showing");
					return;
				}
				AlertDialogFragment.newInstance(builder).show(fragmentManager, builder.getTag());
				tracker.trackEvent(new UiViewEvent(builder.getTag(), "")
						.setCategory("dialog")
				);
				currentTag = builder.getTag();
				tagSubject.accept(builder.getTag());
			}
		} catch (FragmentStateLossException e) {
			// currentTag is left unchanged here, so the check below sends the request to the queue
			// to be retried on the next poll.
			Log2.debug("DialogPresenter", "Unable to show dialog with tag:" + builder.getTag() + " postpone it for a better time");
		}

		// Reached both when another dialog is showing and when showing failed. For example, with
		// dialog A showing, a request B of priority 5 is queued, and A's result later shows B
		// through pollNext.
		if (!currentTag.equals(builder.getTag())) {

			// Requests are deduplicated by tag, so a second request for a tag already waiting is
			// dropped even if its priority differs.
			if(isQueued(request.getDialogBuilder().getTag())){
				Log2.debug("DialogPresenter", "Dialog with tag:" + request.getDialogBuilder().getTag() + " already in queue");
				return;
			}

			pendingRequests.add(request);

			// Skippable requests at the head of the queue are dropped
			while (pendingRequests.peek() != null && pendingRequests.peek().isSkippable()) {
				pendingRequests.remove();
			}
		}

	}

	private boolean isQueued(String tag) {
		for (ShowDialogRequest pendingRequest : pendingRequests){
			if(pendingRequest.getDialogBuilder().getTag().equals(tag)){
				return true;
			}
		}
		return false;
	}

	public void showNext(){
		pollNext();
	}

	public Observable<DialogResult> observeResults(String tag) {
		return resultSubject.filter(result -> result.getDialogTag().equals(tag));
	}

	public Observable<DialogResult> observeResult(String tag) {
		return observeResults(tag);
	}

	public Observable<DialogResult> observeDialogResult(String tag) {
		return observeResults(tag);
	}

	public Observable<?> observeTag(String tag){
		return tagSubject.filter(shownTag -> shownTag.equals(tag));
	}

	/**
	 * currentTag is cleared before pollNext, so showOrQueue sees no active dialog and can show the
	 * next one.
	 */
	public void handleResult(DialogResult result) {
		currentTag = "";
		tracker.trackEvent(new ButtonClickEvent(result.getButton().getTrackingName(), result.getDialogTag()));
		resultSubject.accept(result);
		pollNext();
	}

	/**
	 * Removes the head before trying to show it; if it still cannot be shown, showOrQueue adds it
	 * back to the queue.
	 */
	private void pollNext() {
		ShowDialogRequest dialogRequest = pendingRequests.poll();
		if (dialogRequest != null) {
			showOrQueue(dialogRequest);
		}
	}
}
