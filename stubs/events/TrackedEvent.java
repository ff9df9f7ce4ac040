/* Stand-in for the analytics client's event record (its server is absent here). */
package events;

public class TrackedEvent {
    private final String type;
    private String productId;
    private double price;
    private int quantity;

    protected TrackedEvent(String type) {
        this.type = type;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return type + " productId=" + productId + " price=" + price + " quantity=" + quantity;
    }
}
