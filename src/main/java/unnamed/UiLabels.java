/*
 * Fixed table of interface strings read by position, so each entry's index is its key; inserting
 * or removing an entry shifts the index of every later one.
 */
package unnamed;

public interface UiLabels {
    /**
     * Interface fields are implicitly public static final, but the array elements themselves can
     * still be reassigned.
     */
    public static final String[] labels= {
        "Back",
        "Select",
        "Options",
        "OK",
        "No Data",
        "Northwind",
        "Cancel",
        "Fetching",
        "Transferring data",
        "Retry",
        "Error",
        "Search",
        "Details",
        "All Categories",
        "All Packs",
        "Available Content",
        "Find Content",
        "Library",
        "Exit Northwind",
        "Preferences",
        "About",
        "Add",
        "Delete",
        "Update",
        "Update All",
        "Please Wait",
        "Yes",
        "No",
        "Submit",
        "Login",
        "Save",
        "Clear",
        "The Connection timed out.",
        "Unable to connect to server, Please check GPRS connection",
        "Do you want to retry connecting to the server?",
        "Find",
        "Jordan"
    };
}
