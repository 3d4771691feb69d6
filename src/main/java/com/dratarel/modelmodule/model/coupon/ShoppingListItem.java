/*
 * Represents one editable shopping list entry: an amount, name, optional image, checked flag and
 * EAN code. It can also link to another object through an int id and an ItemType. ItemType labels
 * act as the type's text form: getConnectedObjectTypeName writes the label and
 * setConnectedObjectTypeByName reads it back. The no-argument constructor leaves fields at unset
 * markers (-1 ids, null type). The other constructor builds a new item with amount 1 and
 * substitutes NONE for a null type.
 */
package com.dratarel.modelmodule.model.coupon;

public class ShoppingListItem {

    /**
     * toString returns the label, for example "Coupon" for COUPON. setConnectedObjectTypeByName
     * matches against that label.
     */
    public enum ItemType {
        NONE("None", 0),RECEIPT("Receipt", 1),FLYER("Flyer", 2),COUPON("Coupon", 3),OFFER("Offer", 4);

        private String label;
        private int code;
        private ItemType(String label, int code){
            this.label = label;
            this.code = code;
        }

        @Override
        public String toString() {
            return label;
        }
    }


    private long id;
    private int amount;
    private String name;
    private int connectedObjectId;
    private ItemType connectedObjectType;
    private byte[] image;
    private boolean checked;
    private String eanCode;

    /**
     * The type stays null here. Set it before calling getConnectedObjectTypeName, because that
     * method calls toString on the field.
     */
    public ShoppingListItem(){
        id = -1;
        amount = 0;
        name = null;
        connectedObjectId = -1;
        connectedObjectType = null;
        image = null;
        checked = false;
        eanCode = null;
    }


    /**
     * id starts at 0 and amount at 1, unlike the -1 and 0 left by the no-argument constructor.
     */
    public ShoppingListItem(String name,int connectedObjectId,ItemType type, byte[] image,boolean checked,String eanCode){
        this.id = 0;
        this.amount = 1;
        this.name = name;
        this.connectedObjectId = connectedObjectId;
        if(type == null){
            connectedObjectType = ItemType.NONE;
        }else{
            connectedObjectType = type;
        }

        this.image = image;
        this.checked = checked;
        this.eanCode = eanCode;
    }

    public long getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public int getConnectedObjectId() {
        return connectedObjectId;
    }

    public ItemType getConnectedObjectType() {
        return connectedObjectType;
    }

    /**
     * Returns the label, such as "Flyer" for FLYER, not the constant name.
     */
    public String getConnectedObjectTypeName() {
        return connectedObjectType.toString();
    }

    public byte[] getImage() {
        return image;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getEanCode() {
        return eanCode;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setConnectedObjectId(int connectedObjectId) {
        this.connectedObjectId = connectedObjectId;
    }

    /**
     * Null becomes NONE, so after this call the type is never null.
     */
    public void setConnectedObjectType(ItemType connectedObjectType) {
        if(connectedObjectType == null){
            this.connectedObjectType = ItemType.NONE;
        }else{
            this.connectedObjectType = connectedObjectType;
        }

    }

    /**
     * Reverses getConnectedObjectTypeName with an exact, case-sensitive label match. "Offer" gives
     * OFFER, while "offer", null, "None" or any unknown text gives NONE.
     */
    public void setConnectedObjectTypeByName(String name) {

        if(ItemType.COUPON.toString().equals(name)){
            this.connectedObjectType = ItemType.COUPON;
        }else if(ItemType.FLYER.toString().equals(name)){
            this.connectedObjectType = ItemType.FLYER;
        }else if(ItemType.OFFER.toString().equals(name)){
            this.connectedObjectType = ItemType.OFFER;
        }else if(ItemType.RECEIPT.toString().equals(name)){
            this.connectedObjectType = ItemType.RECEIPT;
        }else{
            this.connectedObjectType = ItemType.NONE;
        }
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public void setEanCode(String eanCode) {
        this.eanCode = eanCode;
    }

    /**
     * Prints only whether an image is present, not its bytes.
     */
    @Override
    public String toString(){
        return "id: " + this.id + "; amount: " + this.amount + "; name: " + this.name + "; contedObjectId: " + this.connectedObjectId
                + "; conectedObjectType: " + this.connectedObjectType + "; image!=null: " + (this.image != null)
                + "; checked: " + this.checked + "; eanCode: " + this.eanCode;
    }
}
