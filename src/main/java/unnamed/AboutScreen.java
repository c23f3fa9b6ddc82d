package unnamed;

import dorrorex.MainMidlet;

// About screen showing product and contact information

public final class AboutScreen extends ListScreen implements CommandListener 
{
  private BaseScreen returnScreen;
  private Command backCommand = new Command("Back");
  
  /**
   * The screen passed in is shown again when Back is chosen.
   */
  public AboutScreen(BaseScreen returnScreen) 
  {
    super("About Us");
    
    // Remember the screen we came from, we will return to that screen
    // when the user presses BACK.
    this.returnScreen = returnScreen;
    
    addTextItem("Examplesoft Physics Dictionary\n");
    addTextItem("BETA\n");
    addTextItem("Dictionary Version:\n");
    addTextItem(MainMidlet.readMidletVersion());
    
    addTextItem("For sales query:\n");
    addTextItem("sales@examplesoft.example\n");
    
    addTextItem("For more information about product:\n");
    addTextItem("info@examplesoft.example\n");
    
    addTextItem("For support:\n");
    addTextItem("support@examplesoft.example\n");
    
    addTextItem("(c) Examplesoft\n");
    
    addTextItem("http://www.examplesoft.example");

    addItem(backCommand);
    // The screen handles its own commands by registering itself as listener.
    listener = this;
  }
  
  public void onCommand(Command c)
  {
    // Only the Back command is handled, and every other command is ignored.
    if (c == backCommand)
      MainCanvas.showScreen(returnScreen);
  }
}
