/*
 * Immutable order line holding a product, its unit and an integer quantity, all fixed by the
 * constructor.
 */
package app.model.order;

import app.format.FormatHelper;

public final class OrderLine {
    public final Product product;
    public final Unit unit;
    public final int quantity;

    public OrderLine(Product product, Unit unit, FormatHelper formatHelper, int quantity) {
        this.product = product;
        this.unit = unit;
        this.quantity = quantity;
    }
}
