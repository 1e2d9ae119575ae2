package app.update.dialog;

// Marker type for the RetryDialog constructor; carries no data.
public class RetryArgs {
}
