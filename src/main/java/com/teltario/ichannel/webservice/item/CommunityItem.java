/*
 * Item whose three positional fields follow fieldTags: each index constant names the slot filled
 * from the tag at the same position, under itemTag.
 */
package com.teltario.ichannel.webservice.item;

public class CommunityItem extends BaseItem {
    public static final int COMMUNITY_NAME = 0;
    public static final int COMMUNITY_URL = 1;
    public static final int COMMUNITY_IMAGE = 2;

    public final static String itemTag = "SocialMedia";
    public final static String fieldTags[] = {
        "SocialMediaName",
        "SocialMediaURL",
        "SocialMediaImage"
    };

    public CommunityItem(String[] fields) {
        super(fields);
    }

}
