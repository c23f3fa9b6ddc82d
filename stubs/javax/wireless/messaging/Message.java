/*
 * Stand-in for the Wireless Messaging API, which a phone supplies itself: only the members that
 * the MIDlet calls.
 */
package javax.wireless.messaging;

/**
 * Lacks getAddress, setAddress and getTimestamp.
 */
public interface Message
{
}
