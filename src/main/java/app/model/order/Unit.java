package app.model.order;

/**
 * The unit of an order line (OrderLine); it carries no data of its own in the app's code.
 */
public final class Unit {
}
