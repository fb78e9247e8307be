package unnamed;

/** What an order buys: the commodity and how many. */
public class OrderConfig {
    private String commodityID;
    private int commodityNum;

    public String getCommodityID() {
        return commodityID;
    }

    public int getCommodityNum() {
        return commodityNum;
    }
}
