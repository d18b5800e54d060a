/*
 * A set-meal menu item that tracks how many units are ordered and which side dish goes with each
 * unit. sideSelections holds one side id per unit while a side menu exists: add appends one and
 * minus trims the last. getSubMenuText uses sideSelections and the sideMenuSelected flag to choose
 * which text to show. toString turns the same selections into JSON fragments for an order. The
 * whole state round-trips through a Parcel.
 */
package tw.weldania.lineup.vo;

import android.os.Parcel;

import com.annimon.stream.Stream;

import java.util.ArrayList;

public class FoodInfo implements MenuItem {
    private int setId;
    private String setName;
    private String picture;
    private String description;
    private int price;
    private int amount;
    private int appShow;
    private int status;
    /**
     * Becomes true only through setSideSelections, and is cleared by getSubMenuText once amount
     * drops to 0.
     */
    private boolean sideMenuSelected = false;
    /**
     * Side ids in order of addition. A repeated id means that side was picked for several units,
     * and the repeats are counted, not merged.
     */
    private ArrayList<Integer> sideSelections;
    private ArrayList<SideItemInfo> sideMenuList;

    /*
     * 建構方法
     * */
    public FoodInfo() {
        // Starts at amount 0 with an empty selection list, so add, minus and toString can use
        // sideSelections without a null check.
        amount = 0;
        sideSelections = new ArrayList<>();
    }

    /*
     * 以名稱、價格與數量建立物件
     * */
    public static FoodInfo create(String setName, int price, int amount) {
        // setId stays 0 and sideMenuList null, so toString emits one set fragment carrying this
        // amount.
        FoodInfo foodInfo = new FoodInfo();
        foodInfo.setSetName(setName);
        foodInfo.setPrice(price);
        foodInfo.setAmount(amount);
        return foodInfo;
    }

    /*
     * 物件序列化建構, 由 Parcel 還原
     * */
    protected FoodInfo(Parcel in) {
        // Reads fields in the same order writeToParcel writes them; a change to one side must be
        // mirrored in the other.
        setId = in.readInt();
        setName = in.readString();
        picture = in.readString();
        description = in.readString();
        price = in.readInt();
        appShow = in.readInt();
        status = in.readInt();
        sideMenuList = in.createTypedArrayList(SideItemInfo.CREATOR);
        amount = in.readInt();
        // The selection count is written ahead of the array so the reader can allocate an int
        // array of that length for readIntArray to fill.
        int sideCount = in.readInt();
        sideSelections = new ArrayList<>();
        int[] sideSelectionArray = new int[sideCount];
        in.readIntArray(sideSelectionArray);
        for (int i = 0 ; i < sideCount ; i++) {
            sideSelections.add(sideSelectionArray[i]);
        }
        // The boolean travels as a byte, and any nonzero value means true.
        sideMenuSelected = in.readByte() != 0;
    }

    /*
     * 物件序列化, 儲存值至 Parcel
     * */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setId);
        dest.writeString(setName);
        dest.writeString(picture);
        dest.writeString(description);
        dest.writeInt(price);
        dest.writeInt(appShow);
        dest.writeInt(status);
        dest.writeTypedList(sideMenuList);
        dest.writeInt(amount);
        // sideSelections must be non-null here. Its size goes first, and the Integer list is then
        // unboxed to an int[] for writeIntArray.
        dest.writeInt(sideSelections.size());
        dest.writeIntArray(Stream.of(sideSelections).mapToInt(integer -> integer).toArray());
        dest.writeByte((byte) (sideMenuSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return setId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public int getPrice() { return price; }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAppShow() { return appShow; }

    public void setAppShow(int appShow) {
        this.appShow = appShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<SideItemInfo> getSideMenuList() {
        return sideMenuList;
    }

    public void setSideMenuList(ArrayList<SideItemInfo> sideMenuList) {
        this.sideMenuList = sideMenuList;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ArrayList<Integer> getSideSelections() {
        return sideSelections;
    }

    public void setSideSelections(ArrayList<Integer> sideSelections) {
        this.sideSelections = sideSelections;
        // Marks the side menu as chosen, so getSubMenuText shows the side summary instead of the
        // prompt while amount is above 0.
        sideMenuSelected = true;
    }

    public String getSubMenuText() {
        // There are four cases. If sides were chosen and amount is 0, the flag is cleared and the
        // description is shown. If sides were chosen and amount is above 0, the sides are listed.
        // If none were chosen and amount is 0, the description is shown. Otherwise the prompt is
        // shown.
        if (sideMenuSelected) {
            if (amount == 0) {
                sideMenuSelected = false;
                return description;
            } else {
                return getSideTexts();
            }
        } else if (amount == 0) {
            return description;
        }

        return "[+]請選擇附餐";
    }

    private String getSideTexts() {
        StringBuilder stringBuilder = new StringBuilder();

        // Walks sideMenuList in its own order and counts matching ids in sideSelections, writing
        // one line per side with a nonzero count. For example, selections [1,1,2] with side 1 "A"
        // and side 2 "B" give "A x 2" and "B x 1" on separate lines. sideMenuList must be non-null
        // here.
        for (int i = 0 ; i < sideMenuList.size() ; i++) {
            int sideId = sideMenuList.get(i).getSideId();
            String sideName = sideMenuList.get(i).getSideName();
            int count = (int)Stream.of(sideSelections).filter(selectedId -> selectedId == sideId).count();

            if (count > 0 && stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }

            if (count > 0) {
                stringBuilder.append(sideName).append(" x ").append(count);
            }
        }

        return stringBuilder.toString();
    }

    /*
     * 輸出 json 片段, 格式如下:
     * {"setId":11,"amount":2},
     * {"setId":13,"sideId":1,"amount":5},
     * */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // With a side menu, one fragment is written per side with a nonzero count, and its amount
        // is that count, so no selections gives an empty string. Without a side menu, one fragment
        // carries the set's amount, even when that amount is 0.
        if (sideMenuList != null && sideMenuList.size() > 0) {
            for (int i = 0 ; i < sideMenuList.size() ; i++) {
                int sideId = sideMenuList.get(i).getSideId();
                int count = (int)Stream.of(sideSelections).filter(selectedId -> selectedId == sideId).count();
                if (count > 0) {
                    sb.append("{\"setId\":")
                            .append(setId)
                            .append(",\"sideId\":")
                            .append(sideId)
                            .append(",\"amount\":")
                            .append(count)
                            .append("},");
                }
            }
        } else {
            sb.append("{\"setId\":")
                    .append(setId)
                    .append(",\"amount\":")
                        .append(amount)
                    .append("},");
        }

        return sb.toString();
    }

    @Override
    public void add() {
        // Each unit added also appends one side id, taken from the first side flagged isDefaults
        // or else the first listed, so selections grow with amount. sideMenuSelected is left
        // unchanged.
        amount++;

        if (sideMenuList != null && sideMenuList.size() > 0) {
            sideSelections.add(Stream.of(sideMenuList)
                    .filter(s -> s.isDefaults())
                    .findFirst()
                    .orElse(sideMenuList.get(0))
                    .getSideId());
        }
    }

    @Override
    public void minus() {
        // Does nothing at amount 0. Otherwise it drops the newest selection only when the list
        // would exceed the new amount, e.g. amount 3 with three selections becomes 2 with two.
        if (amount > 0) {
            amount--;

            if (sideSelections.size() > amount) {
                sideSelections.remove(sideSelections.size() - 1);
            }
        }
    }

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild FoodInfo objects and
     * arrays of them.
     */
    public static final Creator<FoodInfo> CREATOR = new Creator<FoodInfo>() {
        @Override
        public FoodInfo createFromParcel(Parcel in) {
            return new FoodInfo(in);
        }

        @Override
        public FoodInfo[] newArray(int size) {
            return new FoodInfo[size];
        }
    };
}
