package com.pellania.vectorassetcreator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pellania.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CreateAction;
import unnamed.Document;
import unnamed.EditTextAction;
import unnamed.SvgText;

/** Text jobs of the editor: add text, edit text, text style, import and delete a font. */
@RunWith(RobolectricTestRunner.class)
public class TextJobsTest {

    private MainActivity activity;
    private MainFragment fragment;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (MainFragment) activity.currentFragment;
    }

    /** A toolbar click as the toolbar gives it to the editor. */
    private void tap(int id) {
        activity.currentFragment.onCountChanged(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Document doc() {
        return (Document) fragment.getPresenter();
    }

    private SvgText addText(String text) {
        tap(R.id.action_add_text);
        SvgText item = (SvgText) doc().selected;
        fragment.binding.topInputText.setText(text);
        tap(R.id.action_ok);
        return item;
    }

    @Test
    public void addTextRecordsTheTypedLinesAsAnUndoableAddition() {
        start();
        tap(R.id.action_add_text);
        assertTrue(doc().selected instanceof SvgText);
        assertTrue(fragment.binding.topInputTextCont.isEnabled());
        SvgText item = (SvgText) doc().selected;
        fragment.binding.topInputText.setText("Hello\nworld");
        tap(R.id.action_ok);
        assertArrayEquals(new String[] {"Hello", "world"}, (String[]) item.textStyle.topSamples);
        assertTrue(activity.getVm().layerList.contains(item));
        assertEquals(1, activity.getVm().undoStack.size());
        assertEquals(CreateAction.class, activity.getVm().undoStack.get(0).getClass());

        tap(R.id.action_undo);
        assertFalse(activity.getVm().layerList.contains(item));
        tap(R.id.action_redo);
        assertTrue(activity.getVm().layerList.contains(item));
    }

    @Test
    public void addTextWithOnlyBlankLinesIsDropped() {
        start();
        tap(R.id.action_add_text);
        SvgText item = (SvgText) doc().selected;
        fragment.binding.topInputText.setText(" \n ");
        tap(R.id.action_ok);
        assertFalse(activity.getVm().layerList.contains(item));
        assertTrue(activity.getVm().undoStack.isEmpty());
    }

    @Test
    public void editTextRecordsTheChangeAndUndoRestoresTheOldLines() {
        start();
        SvgText item = addText("Hello");
        doc().select(item);
        tap(R.id.action_edit_text);
        assertEquals("Hello", fragment.binding.topInputText.getText().toString());
        fragment.binding.topInputText.setText("Bye");
        tap(R.id.action_ok);
        assertArrayEquals(new String[] {"Bye"}, (String[]) item.textStyle.topSamples);
        assertTrue(activity.getVm().undoStack.get(activity.getVm().undoStack.size() - 1) instanceof EditTextAction);
        tap(R.id.action_undo);
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);
    }

    @Test
    public void editTextToEmptyDeletesTheTextAndCancelRestoresIt() {
        start();
        SvgText item = addText("Hello");
        doc().select(item);
        tap(R.id.action_edit_text);
        fragment.binding.topInputText.setText("Changed");
        tap(R.id.action_cancel);
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);

        doc().select(item);
        tap(R.id.action_edit_text);
        fragment.binding.topInputText.setText("");
        tap(R.id.action_ok);
        assertFalse(activity.getVm().layerList.contains(item));
        assertArrayEquals(new String[] {"Hello"}, (String[]) item.textStyle.topSamples);
    }
}
