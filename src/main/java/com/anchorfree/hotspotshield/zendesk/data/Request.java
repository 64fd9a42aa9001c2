/*
 * Models a support request: subject, requester, free-text description and a list of id/value
 * custom fields. Text is written only through a comment object, while a plain description field is
 * kept for reading. Id and url have no setters.
 */
package com.anchorfree.hotspotshield.zendesk.data;

import java.util.ArrayList;
import java.util.List;

public class Request {

    private Long id;
    private String url;
    private String subject;
    private Requester requester;
    /**
     * Starts as an empty list so adding custom fields never meets null.
     */
    private List<CustomFieldValue> customFields = new ArrayList<CustomFieldValue>();

    private String description;
    private Comment comment;

    public Request() {
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public Requester getRequester() {
        return requester;
    }

    public void setRequester(Requester requester) {
        this.requester = requester;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Prefers the plain description, then the comment body, else null. After setDescription the
     * plain field is null, so the comment body is returned.
     */
    public String getDescription() {
        if (description != null) {
            return description;
        } else if (comment != null) {
            return comment.getBody();
        } else {
            return null;
        }
    }

    /**
     * Wraps the text in a new Comment and clears the plain field, so getDescription reads back
     * this text.
     */
    public void setDescription(String description) {
        this.comment = new Comment(description);
        this.description = null;
    }

    public List<CustomFieldValue> getCustomFields() {
        return customFields;
    }

    /**
     * Entries are appended in call order; the same id added twice gives two entries.
     */
    public void addCustomFields(int id, String value) {
        addCustomFields(new CustomFieldValue(id, value));
    }

    private void addCustomFields(CustomFieldValue customField) {
        customFields.add(customField);
    }

    @Override
    public String toString() {
        // Uses getDescription rather than the field, so text held only in the comment still
        // appears.
        return "Request{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", requester=" + requester +
                ", subject='" + subject + '\'' +
                ", description='" + getDescription() + '\'' +
                ", customFields=" + customFields +
                '}';
    }
}
