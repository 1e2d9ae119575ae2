package app.update.dialog;

// Marker type for the ConfirmDialog constructor; carries no data.
public class ConfirmArgs {
}
