/*
 * Background task that loads, and optionally extends, a stored list of choices under one of seven
 * keys chosen by kind. In doInBackground a non-empty newValue is appended to the decoded list,
 * which is then re-encoded and written back. An empty newValue only loads the list. onPostExecute
 * passes the list to the ResultCallback in preferences.c only in the load case. The options field
 * carries the list from the background step to the post-execute step.
 */
package app.data;

import app.base.BackgroundTask;

import app.api.ApiClient;

import java.util.ArrayList;

public final class PreferenceTask extends BackgroundTask {
    public final int kind;
    public final ApiClient preferences;
    public final String newValue;
    public ArrayList options;

    public PreferenceTask(ApiClient preferences, String newValue, int type) {
        // Every kind passes 2 to the base constructor.
        super(2);
        this.kind = type;

        // Each branch assigns the same three fields, so kind matters only for which key the later
        // steps use.
        switch (type) {
            case 1:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            case 2:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            case 3:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            case 4:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            case 5:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            case 6:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
                break;
            default:
                this.preferences = preferences;
                this.newValue = newValue;
                this.options = new ArrayList<>();
        }
    }

    private void prepareDeliverDestination(){}
    private void prepareTransport(){}
    private void prepareBankName(){}
    private void prepareBranchName(){}
    private void prepareBillTitle(){}
    private void prepareAgeOfCrop(){}
    private void prepareWater(){}

    @Override
    public void doInBackground() {

        // Key by kind: 0 DeliverDestination, 1 preferredTransport, 2 bankName, 3 branchName, 4
        // billTitle, 5 ageOfCrop, any other value water.
        switch (this.kind){
            case 0:
                // newValue must be non-null, since calling equals on null throws
                // NullPointerException.
                if (!this.newValue.equals("")) {
                    // The list is read fresh on each run, so values saved by earlier tasks are
                    // kept. Nothing checks for duplicates, so saving the same value twice stores
                    // it twice.
                    this.options = ApiClient.Z(this.preferences.s("DeliverDestination"));
                    this.options.add(this.newValue);
                    // The list is encoded through V and then c, and W writes the result under the
                    // same key it was read from.
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "DeliverDestination");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("DeliverDestination"));
                }
                break;
            case 1:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("preferredTransport"));
                    this.options.add(this.newValue);
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "preferredTransport");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("preferredTransport"));
                }
                break;
            case 2:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("bankName"));
                    this.options.add(this.newValue);
                    // For this key every save also appends those of the same six fixed names that
                    // are not yet in the list, after the new value.
                    for (String fixedName : new String[] {"State Bank of India", "HDFC Bank Ltd",
                            "ICICI Bank Ltd.", "Axis Bank Ltd.", "Central Bank of India", "Bank of Baroda"}) {
                        // Example: a stored [Axis Bank Ltd.] plus new value X becomes [Axis Bank
                        // Ltd., X, State Bank of India, HDFC Bank Ltd, ICICI Bank Ltd., Central
                        // Bank of India, Bank of Baroda].
                        if (!this.options.contains(fixedName)) {
                            this.options.add(fixedName);
                        }
                    }
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "bankName");
                } else {
                    // A load alone does not add the fixed names; they appear only after a save.
                    this.options = ApiClient.Z(this.preferences.s("bankName"));
                }
                break;
            case 3:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("branchName"));
                    this.options.add(this.newValue);
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "branchName");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("branchName"));
                }
                break;
            case 4:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("billTitle"));
                    this.options.add(this.newValue);
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "billTitle");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("billTitle"));
                }
                break;
            case 5:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("ageOfCrop"));
                    this.options.add(this.newValue);
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "ageOfCrop");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("ageOfCrop"));
                }
                break;
            default:
                if (!this.newValue.equals("")) {
                    this.options = ApiClient.Z(this.preferences.s("water"));
                    this.options.add(this.newValue);
                    this.preferences.W(ApiClient.c(ApiClient.V(this.options)), "water");
                } else {
                    this.options = ApiClient.Z(this.preferences.s("water"));
                }

        }

    }

    @Override
    public void onPostExecute() {
        // All branches do the same thing, so whether the callback runs depends only on newValue,
        // not on kind.
        switch (this.kind) {
            case 0:
                // After a save nothing is delivered; callers receive the list only from a task
                // created with an empty value.
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            case 1:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            case 2:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            case 3:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            case 4:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            case 5:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }
                break;
            default:
                if (this.newValue.equals("")) {
                    ((ResultCallback) this.preferences.c).onResult2(this.options);
                }

        }

    }

    @Override
    public void onPreExecute() {
    }
}
