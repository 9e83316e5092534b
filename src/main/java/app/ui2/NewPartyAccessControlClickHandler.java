package app.ui2;

import com.employee.tracker.NewParty_Activity;

/**
 * Holds the party list screen whose filter CallbackHandler kind 6 sets before the dealers load
 * again.
 */
public final class NewPartyAccessControlClickHandler {
    public final NewParty_Activity host;

    public NewPartyAccessControlClickHandler(NewParty_Activity host) {
        this.host = host;
    }
}
