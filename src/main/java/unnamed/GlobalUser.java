package unnamed;

/** The user of the purchase service: its id (0 when unknown) and bound phone. */
public class GlobalUser {
    private long userId;
    private String phone;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
