package messenger.free.video.call.chat.NEW.model;

public class GemsModel {
    private String currency;
    private String actualPrice;
    private String offerPrice;
    private String actualGemsCount;
    private String offerGemsCount;
    private String discount;
    private String offerEndTime;
    private String image;
    private String productId;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getActualGemsCount() {
        return actualGemsCount;
    }

    public void setActualGemsCount(String actualGemsCount) {
        this.actualGemsCount = actualGemsCount;
    }

    public String getOfferGemsCount() {
        return offerGemsCount;
    }

    public void setOfferGemsCount(String offerGemsCount) {
        this.offerGemsCount = offerGemsCount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOfferEndTime() {
        return offerEndTime;
    }

    public void setOfferEndTime(String offerEndTime) {
        this.offerEndTime = offerEndTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
