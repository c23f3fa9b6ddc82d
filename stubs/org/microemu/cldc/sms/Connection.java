/*
 * Stand-in for the phone network's SMS service. MicroEmulator's Connector opens this class for an
 * "sms://" URL; send() records each message, its address and its text, as one line on standard
 * output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection
{
	private String address;

	/**
	 * Takes "sms://+digits" with an optional ":port" of digits; any other address is refused.
	 */
	public javax.microedition.io.Connection open(String name) throws IOException
	{
		String target = name.substring("sms://".length());
		int colon = target.indexOf(':');
		String number = colon == -1 ? target : target.substring(0, colon);
		if (number.startsWith("+"))
		{
			number = number.substring(1);
		}
		if (!isDigits(number) || (colon != -1 && !isDigits(target.substring(colon + 1))))
		{
			throw new IllegalArgumentException("Invalid SMS address: " + name);
		}
		address = name;
		return this;
	}

	private static boolean isDigits(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (!Character.isDigit(text.charAt(i)))
			{
				return false;
			}
		}
		return text.length() > 0;
	}

	public Message newMessage(String type)
	{
		// The type is ignored and a text message is always returned, unlike WMA, where the binary
		// type gives a BinaryMessage.
		return new Text();
	}

	public void send(Message msg) throws IOException
	{
		System.out.println("SMS sent to " + address + ": " + ((Text) msg).payload);
	}

	public void close()
	{
	}

	private static final class Text implements TextMessage
	{
		private String payload;

		public void setPayloadText(String data)
		{
			payload = data;
		}
	}
}
