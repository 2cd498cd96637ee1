/*
 * Describes one gift by id, name, description, image and two integer amounts, gems and superlove;
 * values arrive through the six-argument constructor or through setters after the empty
 * constructor.
 */
package messenger.free.video.call.chat.NEW.model;

public class GiftModel {
    private String id;
    private String name;
    private String description;
    private int gems;
    private String image;
    private int superlove;

    /**
     * Leaves the strings null and both integers zero until setters are called.
     */
    public GiftModel() {
    }

    /**
     * Arguments follow field order; gems and superlove are both int, so passing them swapped still
     * compiles and silently exchanges the two values.
     */
    public GiftModel(String id, String name, String description, int gems, String image, int superlove) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.gems = gems;
        this.image = image;
        this.superlove = superlove;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGems() {
        return gems;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getSuperlove() {
        return superlove;
    }

    public void setSuperlove(int superlove) {
        this.superlove = superlove;
    }
}
