/*
 * Callback receiving the int position of a clicked home item.
 */
package app.secret.hide.photo.video.file.contact.equalizer.lockerfeature;

public interface OnHomeItemClickEvent {
	public void onHomeItemClick(int position);

}
