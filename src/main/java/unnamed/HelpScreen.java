/*
 * Shows fixed help text as a series of text items followed by a Back command. The screen registers
 * itself as its own command listener and returns to the screen it was opened from.
 */
package unnamed;

public final class HelpScreen extends ListScreen implements CommandListener {

    private BaseScreen parent;
    private Command backCommand = new Command("Back");

    public HelpScreen(BaseScreen parent) {
        super("Help");

        this.parent = parent;

        addTextItem("Controls:\n");
        addTextItem("UP: scroll up the list\n");
        addTextItem("DOWN: scroll down the list\n");
        addTextItem("#: BackSpace\n");
        addTextItem("1-9: Enter key word\n");
        addTextItem("Best use tips\n");
        addTextItem("Serach Engine only work if you enter atleast 2 character of word and then press submit/FIRE Button, it will generate the list of seacrh words\n");
        addTextItem("If you are getting any bug related to this applcation please free to mail us on support@mail.example");
        addItem(backCommand);
        listener = this;
    }

    public final void onCommand(Command command) {
        // Only the Back command is handled; any other command is ignored.
        if (command == backCommand) {
            MainCanvas.showScreen(parent);
        }
    }
}
