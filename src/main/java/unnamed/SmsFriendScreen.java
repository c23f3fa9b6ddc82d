/*
 * Collects a phone number and sends a fixed download link to it as a text message. Send starts a
 * background thread that opens an SMS connection to the number with "+91" prefixed and port 6543,
 * sends the message and shows an alert with the outcome. Each alert gets a new Remove Me command,
 * which onCommand matches to hide it. Back shows the screen that was passed to the constructor.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsFriendScreen extends ListScreen implements CommandListener {
	/**
	 * Set by the most recent constructor; the sending thread uses it as the listener for its
	 * alerts.
	 */
	public static SmsFriendScreen instance;
	private Command sendCommand = new Command("Send");
	private Command backCommand = new Command("Back");
	private BaseScreen parentScreen;
	private MultiTapField numberField = new MultiTapField("Enter your Friend number", "", 10, 0);
	private Command removeCommand;
	private Alert infoAlert;
	
	public SmsFriendScreen(BaseScreen parentScreen) {
		super("Sms A Friend");
		instance = this;
		this.parentScreen = parentScreen;
		addTextItem("Please dont add prefix as 0 or +91");
		addItem(numberField);
		addItem(sendCommand);
		addItem(backCommand);
		listener = this;
	}
	
	private void sendSms()
	{
		// A blank or whitespace-only number does nothing, and no alert is shown.
		if(numberField.getText().trim().length() > 0)
		{
			
			// the SMS is sent off the UI thread
			new Thread(){
				public void run()
				{
					MessageConnection smsconn = null;
					try
						{
								smsconn = (MessageConnection) Connector
								.open("sms://+91"+ numberField.getText().trim()+":6543");
								TextMessage txtmessage = (TextMessage) smsconn
								.newMessage(MessageConnection.TEXT_MESSAGE);
								txtmessage.setPayloadText("http://northwind.example/mobile/mobiledict.php");
								smsconn.send(txtmessage);
								infoAlert = new Alert("Sms Success!");
								infoAlert.addTextItem("you sent download link to your friend sucessfully!");
								// A new command is made for each alert, so only the latest alert's
								// command matches the check in onCommand.
								removeCommand = new Command("Remove Me");
								infoAlert.defaultItem = removeCommand;
								infoAlert.listener = instance;
								MainCanvas.showScreen(infoAlert);
							
						}
						catch ( IllegalArgumentException iae)
						{
							
							// Both failure branches show the exception's toString as the alert
							// text.
							infoAlert = new Alert("Sms Faliure!");
							infoAlert.addTextItem(""+iae.toString());
							removeCommand = new Command("Remove Me");
							infoAlert.defaultItem = removeCommand;
							infoAlert.listener = instance;
							MainCanvas.showScreen(infoAlert);
							
			
						}
						catch ( Exception e)
						{
							infoAlert = new Alert("Sms Faliure!");
							infoAlert.addTextItem(""+e.toString());
							removeCommand = new Command("Remove Me");
							infoAlert.defaultItem = removeCommand;
							infoAlert.listener = instance;
							MainCanvas.showScreen(infoAlert);			
							
						}
						finally
						{
							try
							{
								// Runs after success and after failure; any exception from closing
								// is ignored.
								smsconn.close();
							}
							catch (Exception e)
							{
							}
						}
				}
			}.start();
			
		}
	}

	public final void onCommand(Command paramCommand) {
		if (paramCommand == removeCommand ) {
			MainCanvas.hideScreen(infoAlert);
			return;
		}

		if (paramCommand == sendCommand) {
			sendSms();
			return;
		}
		if (paramCommand == backCommand) {
			MainCanvas.showScreen(parentScreen);
			return;
		}
	}
}
