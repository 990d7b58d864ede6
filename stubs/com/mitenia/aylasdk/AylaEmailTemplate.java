// Part of the stand-in for the device-cloud SDK (not the real SDK).
package com.mitenia.aylasdk;

/** Names the mail template the cloud renders for a confirmation or reset mail. */
public class AylaEmailTemplate {
    private String emailTemplateId;

    public String getEmailTemplateId() {
        return emailTemplateId;
    }

    public void setEmailTemplateId(String emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }
}
