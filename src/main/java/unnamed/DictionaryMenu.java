/*
 * Builds the main menu screen, a list of six command entries followed by a search field, and
 * routes each chosen command to its action in onCommand. Submitting looks up the field's text in
 * the field's entries table and opens a result screen, or shows an alert when no completion has
 * been picked; that alert's Ok command hides it again. The two link commands pass a URL to the
 * platform and end the MIDlet when the platform reports it must exit first.
 */
package unnamed;

import dorrorex.MainMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class DictionaryMenu extends ListScreen implements CommandListener {

  public TextField searchField = new TextField("Find", "", 150, true,
      "Please Enter Word");

  private Command submitCommand = new Command("Submit");

  private Command helpCommand = new Command("Help");

  private Command aboutCommand = new Command("About");

  private Command twitterCommand = new Command("Follow Twitter");

  private Command moreDictCommand = new Command("Download More Dictionary");

  private Command sendCommand = new Command("Send Dictionary to friend");

  private Command exitCommand = new Command("Exit");

  private Alert errorAlert;

  public Command okCommand = new Command("Ok");

  public DictionaryMenu() {
    super("Physics Dictionary");
    addItem(helpCommand);
    addItem(aboutCommand);
    addItem(twitterCommand);
    addItem(moreDictCommand);
    addItem(sendCommand);
    addItem(exitCommand);
    // submitCommand is never added as a list entry; it is only set as the default item, which is
    // how a submit reaches onCommand.
    defaultItem = submitCommand;
    listener = this;
    // Added last, so the field sits below the commands; addItem gives focus only to the first item
    // added, here the help entry.
    addItem(searchField);
  }

  public final void onCommand(Command command) {
    if (command == submitCommand) {
      // A selectedMatch of -1 means no completion was chosen, so nothing is looked up; otherwise
      // the lookup key is the field text read after commitSelection.
      if (searchField.selectedMatch != -1) {
        searchField.commitSelection();
        String result = (String) searchField.entries
            .get(searchField.getText());
        MainCanvas.showScreen(new ResultScreen(this, searchField
            .getText(), result));
        return;
      }
      // The alert is kept in a field so the okCommand branch can hide this same instance.
      errorAlert = new Alert("UnSelect Error!");
      errorAlert
          .addTextItem("Please select the keyword from generated list before submiting");
      errorAlert.defaultItem = okCommand;
      errorAlert.listener = this;
      MainCanvas.showScreen(errorAlert);
      return;
    }
    if (command == exitCommand) {
      MainMidlet.exitMidlet();
      return;
    }
    if (command == helpCommand) {
      MainCanvas.showScreen(new HelpScreen(this));
      return;
    }
    if (command == aboutCommand) {
      MainCanvas.showScreen(new AboutScreen(this));
      return;
    }
    if (command == okCommand) {
      MainCanvas.hideScreen(errorAlert);
      return;
    }
    if (command == twitterCommand) {
      try {
        // platformRequest returns true when the MIDlet must exit before the request can be served,
        // so the app notifies and destroys itself; a ConnectionNotFoundException is ignored and
        // the menu stays open.
        if (MainMidlet.mainMidlet
            .platformRequest("http://m.twitter.com/Northwind")) {
          MainMidlet.mainMidlet.notifyDestroyed();
          MainMidlet.mainMidlet.destroyApp(false);
        }
      } catch (ConnectionNotFoundException e) {
      }
      return;
    }
    if (command == moreDictCommand) {
      try {
        if (MainMidlet.mainMidlet
            .platformRequest("http://northwind.example/mobile/mobiledict.php")) {
          MainMidlet.mainMidlet.notifyDestroyed();
          MainMidlet.mainMidlet.destroyApp(false);
        }
      } catch (ConnectionNotFoundException e) {
      }
      return;
    }
    if (command == sendCommand) {
      // Passing this lets the SMS screen's Back command return to this menu.
      MainCanvas.showScreen(new SmsFriendScreen(this));
      return;
    }
  }

}
