package unnamed;

/** The stroke joint, stroke cap and flip choices: a list of options without a title. */
public final class OptionsDialog extends ListDialog {
}
