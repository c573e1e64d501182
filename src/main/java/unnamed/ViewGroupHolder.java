/*
 * Keeps one MessageService, whose queue holds messages in the order they were added.
 */
package unnamed;

final class ViewGroupHolder {
    MessageService content;
}
