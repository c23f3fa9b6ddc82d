/*
 * Shows the searched word and its result as text items, followed by a Back command. Going back
 * clears the parent's search field, so the parent must be a DictionaryMenu.
 */
package unnamed;

public final class ResultScreen extends ListScreen implements CommandListener {

    public Command backCommand = new Command("Back");
    public BaseScreen parent;

    public ResultScreen(BaseScreen parent, String word, String result) {
        super("Result");
        this.parent = parent;
        addTextItem("Your word \"" + word + "\"");
        addTextItem("Result: \n");
        addTextItem(result);


        addItem(backCommand);
        listener = this;
    }


    public final void onCommand(Command command) {
        // Only the Back command is handled.
        if (command == backCommand) {
            ((DictionaryMenu)parent).searchField.setText("");
            MainCanvas.showScreen(parent);
        }
    }
}
