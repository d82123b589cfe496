/*
 * Builds an ACTION_SENDTO Intent whose mailto URI carries the recipients, a tagged subject and
 * optional cc addresses for a support email. RegionalSupportMail picks the recipient addresses
 * from its country code and puts the user name in the subject. It passes both to the
 * SupportEmailIntent constructor, which joins each address array with ", ", and createIntent then
 * assembles the URI. The subject prefix reads UserPreferences.getCountry2() when the Intent is
 * built, separately from the country code used to choose the recipients.
 */
package com.teltario.ichannel;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class SupportEmailIntent {

    /**
     * A null recipients or cc leaves that part out of the URI; subject is always overwritten by
     * the constructor, and a null subj would appear as the text null.
     */
    private String subject = "", recipients = null, cc = null;

    public SupportEmailIntent(String subj, String[] recpts, String[] ccs) {
        subject = subj;

        // Joins the addresses with ", ", so {"a@x", "b@x"} becomes "a@x, b@x"; a null or empty
        // array leaves the field null.
        if (recpts != null && recpts.length > 0) {
            recipients = recpts[0];
            for (int i = 1; i < recpts.length; ++i) {
                recipients += ", " + recpts[i];
            }
        }
        if (ccs != null && ccs.length > 0) {
            cc = ccs[0];
            for (int i = 1; i < ccs.length; ++i) {
                cc += ", " + ccs[i];
            }
        }
    }

    /**
     * Static package-level entry that returns the built Intent; the instance's fields are only
     * read, not changed.
     */
    static Intent createIntent(SupportEmailIntent mail) { return mail.buildMailIntent(); }

    private Intent buildMailIntent() {
        // ACTION_SENDTO with a mailto URI as its data limits the handling apps to those that
        // accept mailto links.
        final Intent intent = new Intent(Intent.ACTION_SENDTO);

        String d = "mailto:";
        // With no recipients the URI starts "mailto:?subject=", leaving the To field empty.
        if (null != this.recipients) d += this.recipients;

        // Example: recipients "a@x", a country value of "TW" and subject "ID: u1" give
        // "mailto:a@x?subject=[TW][iChannel][Android] ID: u1".
        d += "?subject=[" + app.prefs.UserPreferences.getCountry2() + "][iChannel][Android] " + this.subject;

        // The cc part is joined with & because the subject always opens the query with ?.
        if (null != this.cc) d += "&cc=" + this.cc;
        intent.setData(Uri.parse(d));
        return intent;
    }

    public static class RegionalSupportMail {

        private String userName, countryCode;

        public RegionalSupportMail(String name, String country) {
            this.userName = name;
            this.countryCode = country;
        }

        // Index 0 holds the recipients, index 1 the cc addresses.
        private ArrayList<String[]> getRecipients(String country) {
            ArrayList<String[]> recipients = new ArrayList<>();
            // Both slots are filled with null first, because set(0, ...) on an empty list would
            // throw IndexOutOfBoundsException; no case sets slot 1, so cc stays null.
            recipients.add(0, null);
            recipients.add(1, null);

            // A switch on a String throws NullPointerException for a null country, and matching is
            // case-sensitive, so "tw" takes the default branch.
            switch (country) {
                case "TW": {
                    recipients.set(0, new String[]{"support-tw@mail.example"});
                    break;
                }
                case "JP": {
                    recipients.set(0, new String[]{"support-jp@mail.example"});
                    break;
                }
                case "KR": {
                    recipients.set(0, new String[]{"support-kr@mail.example"});
                    break;
                }
                case "PH": {
                    recipients.set(0, new String[]{"support-ph@mail.example"});
                    break;
                }
                case "VN": {
                    recipients.set(0, new String[]{"support-vn@mail.example"});
                    break;
                }
                case "ID": {
                    recipients.set(0, new String[]{"support-id@mail.example"});
                    break;
                }
                case "TH": {
                    recipients.set(0, new String[]{"person06@mail.example", "person07@mail.example", "person08@mail.example", "person09@mail.example", "person10@mail.example"});
                    break;
                }
                case "MM": {
                    recipients.set(0, new String[]{"support-mm@mail.example"});
                    break;
                }
                case "SG": {
                    recipients.set(0, new String[]{"support-sg@mail.example"});
                    break;
                }
                case "MY": {
                    recipients.set(0, new String[]{"support-my@mail.example"});
                    break;
                }
                case "IN": {
                    recipients.set(0, new String[]{"support-in@mail.example"});
                    break;
                }
                case "FR": {
                    recipients.set(0, new String[]{"resellers@mail.example"});
                    break;
                }
                case "MV": {
                    recipients.set(0, new String[]{"person03@mail.example", "person04@mail.example"});
                    break;
                }
                case "AE": {
                    recipients.set(0, new String[]{"support-ae@mail.example", "person01@mail.example"});
                    break;
                }
                // IR has no block of its own and falls through to BH's addresses.
                case "IR":
                case "BH": {
                    recipients.set(0, new String[]{"support-bh@mail.example"});
                    break;
                }
                case "BD": {
                    recipients.set(0, new String[]{"support-bd@mail.example"});
                    break;
                }
                case "SA": {
                    recipients.set(0, new String[]{"support-sa@mail.example"});
                    break;
                }
                case "ZA": {
                    recipients.set(0, new String[]{"support-za@mail.example"});
                    break;
                }
                case "CO": {
                    recipients.set(0, new String[]{"person02@mail.example"});
                    break;
                }
                case "PE": {
                    recipients.set(0, new String[]{"person05@mail.example"});
                    break;
                }
                // NZ falls through to share AU's address.
                case "NZ":
                case "AU": {
                    recipients.set(0, new String[]{"partners-anz@mail.example"});
                    break;
                }
                case "HK": {
                    recipients.set(0, new String[]{"support-hk@mail.example"});
                    break;
                }
                // Any code not listed above gets the same addresses as MV.
                default: {
                    recipients.set(0, new String[]{"person03@mail.example", "person04@mail.example"});
                }
            }
            return recipients;
        }

        /**
         * The subject is "ID: " plus the user name, so a null name yields "ID: null"; countryCode
         * only chooses the To addresses.
         */
        public Intent buildSupportIntent() {
            String subject = "ID: " + userName;
            ArrayList<String[]> recipients = getRecipients(countryCode);
            return SupportEmailIntent.createIntent(new SupportEmailIntent(subject, recipients.get(0), recipients.get(1)));
        }
    }
}
