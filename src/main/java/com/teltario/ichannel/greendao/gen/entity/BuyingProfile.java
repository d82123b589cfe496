/*
 * Holds one buying profile as a plain mutable record: promoter and transaction identifiers, device
 * identifiers, location, buyer details, purchase answers, two photos as raw bytes and a remark. It
 * has only getters, setters and two constructors, and nothing here validates or converts a value.
 * The no-argument constructor leaves every reference null and both int fields at 0, while the
 * sixteen-argument constructor sets all fields at once.
 */
package com.teltario.ichannel.greendao.gen.entity;

public class BuyingProfile {

    /**
     * A Long rather than long, so null can mean that no id has been assigned.
     */
    private Long id;
    /**
     * Promoter Account
     */
    private String PromoterAccount;
    /**
     * Product Transaction ID
     */
    private String ProductTxId;
    /**
     * Imei
     */
    private String Imei;
    /**
     * SerialNo
     */
    private String SerialNo;
    /**
     * CheckNo
     */
    private String CheckNo;
    /**
     * Latitude
     */
    private String Latitude;
    /**
     * Longitude
     */
    private String Longitude;
    /**
     * Buyer's gender
     */
    private int BuyerGender;
    /**
     * Buyer's age
     */
    private int BuyerAge;
    /**
     * These three are free-form Strings; this class sets no format for their contents.
     */
    private String ProductInfoMedias;
    private String PurchaseIntentions;
    private String PurchaseOtherReason;
    /**
     * Product sticker photo
     */
    private byte[] ProductStickerImage;
    /**
     * Product appearance photo
     */
    private byte[] ProductAppearanceImage;
    /**
     * remark
     */
    private String Remark;
    /**
     * Getters return the stored value as is; for the int fields an unset value reads as 0, not as
     * missing.
     */
    public int getBuyerAge() {
        return BuyerAge;
    }
    public int getBuyerGender() {
        return BuyerGender;
    }
    public String getCheckNo() {
        return CheckNo;
    }
    public Long getId() {
        return id;
    }
    public String getImei() {
        return Imei;
    }
    public String getLatitude() {
        return Latitude;
    }
    public String getLongitude() {
        return Longitude;
    }
    /**
     * Returns the same array this object holds, so changing its bytes changes this profile.
     */
    public byte[] getProductAppearanceImage() {
        return ProductAppearanceImage;
    }
    public String getProductInfoMedias() {
        return ProductInfoMedias;
    }
    public byte[] getProductStickerImage() {
        return ProductStickerImage;
    }
    public String getProductTxId() {
        return ProductTxId;
    }
    public String getPromoterAccount() {
        return PromoterAccount;
    }
    public String getPurchaseIntentions() {
        return PurchaseIntentions;
    }
    public String getPurchaseOtherReason() {
        return PurchaseOtherReason;
    }
    public String getRemark() {
        return Remark;
    }
    public String getSerialNo() {
        return SerialNo;
    }
    /**
     * Field names start with a capital letter and parameters do not, so setters can assign without
     * this.
     */
    public void setBuyerAge(int buyerAge) {
        BuyerAge = buyerAge;
    }
    public void setBuyerGender(int buyerGender) {
        BuyerGender = buyerGender;
    }
    public void setCheckNo(String checkNo) {
        CheckNo = checkNo;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setImei(String imei) {
        Imei = imei;
    }
    public void setLatitude(String latitude) {
        Latitude = latitude;
    }
    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
    /**
     * Keeps the caller's array reference without copying; later changes by the caller show through
     * here.
     */
    public void setProductAppearanceImage(byte[] productAppearanceImage) {
        ProductAppearanceImage = productAppearanceImage;
    }
    public void setProductInfoMedias(String productInfoMedias) {
        ProductInfoMedias = productInfoMedias;
    }
    public void setProductStickerImage(byte[] productStickerImage) {
        ProductStickerImage = productStickerImage;
    }
    public void setProductTxId(String productTxId) {
        ProductTxId = productTxId;
    }
    public void setPromoterAccount(String promoterAccount) {
        PromoterAccount = promoterAccount;
    }
    public void setPurchaseIntentions(String purchaseIntentions) {
        PurchaseIntentions = purchaseIntentions;
    }
    public void setPurchaseOtherReason(String purchaseOtherReason) {
        PurchaseOtherReason = purchaseOtherReason;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }
    
    /**
     * Leaves all fields at Java defaults: null references, 0 for gender and age.
     */
    public BuyingProfile() {
    }
    
    
    /**
     * Arguments are positional and neighbours share types: gender comes before age (both int) and
     * the sticker image before the appearance image (both byte[]), so a swap compiles but stores
     * values in the wrong fields.
     */
    public BuyingProfile(Long id, String PromoterAccount, String ProductTxId,
            String Imei, String SerialNo, String CheckNo,
            String Latitude, String Longitude, int BuyerGender, int BuyerAge, String ProductInfoMedias,
                         String PurchaseIntentions, String PurchaseOtherReason,
            byte[] ProductStickerImage, byte[] ProductAppearanceImage, String Remark) {
        // Parameters carry the same names as the fields, so each assignment needs this to reach
        // the field.
        this.id = id;
        this.PromoterAccount = PromoterAccount;
        this.ProductTxId = ProductTxId;
        this.Imei = Imei;
        this.SerialNo = SerialNo;
        this.CheckNo = CheckNo;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.BuyerGender = BuyerGender;
        this.BuyerAge = BuyerAge;
        this.ProductInfoMedias = ProductInfoMedias;
        this.PurchaseIntentions = PurchaseIntentions;
        this.PurchaseOtherReason = PurchaseOtherReason;
        this.ProductStickerImage = ProductStickerImage;
        this.ProductAppearanceImage = ProductAppearanceImage;
        this.Remark = Remark;
    }

}
