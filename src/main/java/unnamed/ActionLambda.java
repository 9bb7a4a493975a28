/*
 * Bundles eleven unrelated callbacks behind one Evaluator: the constructor stores a selector and
 * two captured objects, and invoke casts them and its argument to whatever types the chosen body
 * expects. The bodies cover numbering and offsetting shape elements, launching a hidden sign-in
 * activity, dropping a scheduled handler callback, font and layer selection, renaming drawings and
 * projects through background jobs, and building and following navigation routes. Only the default
 * body can return something other than VoidResult.INSTANCE. A selector paired with captured
 * objects or an argument of the wrong types makes invoke throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity;

import com.pellania.fragments.MainFragment;
import com.pellania.fragments.MyDrawingsFragment;
import com.pellania.fragments.MyProjectsFragment;
import com.pellania.vectorassetcreator.MainActivity;
import com.pellania.vectorassetcreator.R;

import java.util.Iterator;

// One function object shared by several call sites; paramCount picks the body that runs
public final class ActionLambda implements Evaluator {
   /**
    * Values 0 to 9 have their own bodies; any other value runs the default route-navigation body.
    */
   public final int paramCount;
   public final Object paramOne;
   public final Object paramTwo;

   public ActionLambda(int paramCount, Object paramOne, Object paramTwo) {
      this.paramCount = paramCount;
      this.paramOne = paramOne;
      this.paramTwo = paramTwo;
   }

   @Override
   public final Object invoke(Object arg) {
      // Stays null unless the default body resolves an entry.
      RouteEntry result = null;
      VoidResult done = VoidResult.INSTANCE;
      switch (this.paramCount) {
         case 0: {
            ForEachShape action = (ForEachShape)this.paramOne;
            MutableInt counter = (MutableInt)this.paramTwo;
            ShapeElement element = (ShapeElement)arg;
            int index = element.linkedIndex;
            // Elements with linkedIndex -1 or invertedColors set are skipped and consume no
            // counter value, so visited elements get consecutive numbers; for three elements where
            // the middle one is skipped, the action receives counters 0 and 1.
            if (index != -1 && !element.invertedColors) {
               action.invoke(index, counter.value);
               counter.value++;
            }
            return done;
         }
         case 1: {
            Bounds horizontal = (Bounds)this.paramOne;
            Bounds vertical = (Bounds)this.paramTwo;
            ShapeElement element = (ShapeElement)arg;
            float dx = horizontal.value;
            // POSITIVE_INFINITY means no bound was found on that axis, so that axis is left alone;
            // otherwise the element is shifted by the negated bound, so a horizontal bound of 12.5
            // moves it 12.5 to the left.
            if (dx != Float.POSITIVE_INFINITY) {
               element.translate(-dx, 0.0F, true);
            }
            float dy = vertical.value;
            if (dy != Float.POSITIVE_INFINITY) {
               element.translate(0.0F, -dy, true);
            }
            return done;
         }
         case 2: {
            CancellationSignal signal = (CancellationSignal)this.paramOne;
            SignInController controller = (SignInController)this.paramTwo;
            Context context = controller.context;
            SignInResponse response = (SignInResponse)arg;
            // Checked before building the intent, so a cancelled request never starts the
            // activity.
            if (!CancellationChecks.isCancelled(signal)) {
               Intent intent = new Intent(context, HiddenActivity.class);
               HiddenActivityIntents.prepare(controller.resultReceiver, intent, "BEGIN_SIGN_IN");
               // The response's pending intent travels to HiddenActivity as an intent extra.
               intent.putExtra("EXTRA_FLOW_PENDING_INTENT", response.pendingIntent);
               try {
                  context.startActivity(intent);
               } catch (Exception e) {
                  // Failure to start the activity is reported by posting a ControllerTask with
                  // code 12 on the controller's executor, but only if the request was not
                  // cancelled in the meantime.
                  if (!CancellationChecks.isCancelled(signal)) {
                     controller.getExecutor().execute(new ControllerTask(controller, 12));
                  }
               }
            }
            return done;
         }
         case 3: {
            HandlerDispatcher dispatcher = (HandlerDispatcher)this.paramOne;
            ScheduledTask task = (ScheduledTask)this.paramTwo;
            Throwable cause = (Throwable)arg;
            // The pending task is removed from the handler whatever Throwable arrives.
            dispatcher.handler.removeCallbacks(task);
            return done;
         }
         case 4: {
            FontListAdapter adapter = (FontListAdapter)this.paramOne;
            MainFragment fragment = (MainFragment)this.paramTwo;
            int position = (Integer)arg;
            // position must index into adapter.fonts or get throws; the render view is invalidated
            // afterwards so it redraws with the new font.
            fragment.setFontFile(((FontEntry)adapter.fonts.get(position)).fileName);
            fragment.getRenderView().invalidate();
            return done;
         }
         case 5: {
            MainFragment fragment = (MainFragment)this.paramOne;
            ColorChangedListener listener = (ColorChangedListener)this.paramTwo;
            MenuItemState item = (MenuItemState)arg;
            // The menu item's id, icon and title are wrapped so that the option's value can be
            // passed to the listener on either path below.
            BackupOption option = new BackupOption(item.id, item.icon, item.title);
            // More than one layer (layerSettings; layers is the clipboard).
            if (((MainActivity)fragment.getHostActivity()).getDocument().layerSettings.size() > 1
                  && ((Document)fragment.getPresenter()).selectedItems.isEmpty()
                  && ((Document)fragment.getPresenter()).itemInEdition == null) {
               // With several layers and nothing selected or in edition, a confirmation dialog is
               // shown instead of applying at once; the two FlipAction objects, built with
               // variants 0 and 1, carry the listener and option into the dialog.
               Dialogs.showConfirm(
                  fragment, R.string.flip_all_layers_quest, new FlipAction(listener, option, 0), new FlipAction(listener, option, 1), 17
               );
            } else {
               // Otherwise the listener is called at once with FALSE.
               listener.invoke(option.value, Boolean.FALSE);
            }
            return done;
         }
         case 6: {
            MainFragment fragment = (MainFragment)this.paramOne;
            LayersAdapter adapter = (LayersAdapter)this.paramTwo;
            int position = (Integer)arg;
            FragmentScope scope = Scopes.scopeOf(fragment);
            TaskDispatcher dispatcher = DispatcherHolder.DEFAULT;
            // The layer job runs in the fragment's scope on BackgroundDispatcher and receives the
            // clicked position and adapter.
            CoroutineLauncher.launch(scope, BackgroundDispatcher.INSTANCE, new LayerJob(fragment, position, adapter, null, 1), 2);
            return done;
         }
         case 7: {
            Drawing drawing = (Drawing)this.paramOne;
            MyDrawingsFragment fragment = (MyDrawingsFragment)this.paramTwo;
            String name = (String)arg;
            // The title is changed in memory before the job starts, so the new name shows at once;
            // the job also receives the name.
            drawing.title = name;
            FragmentJobs.launch(fragment, new RenameJob(fragment, drawing, name, null, 8));
            return done;
         }
         case 8: {
            FontInfo info = (FontInfo)this.paramOne;
            MyProjectsFragment fragment = (MyProjectsFragment)this.paramTwo;
            String name = (String)arg;
            // Same rename pattern as the drawing case, launched on the fragment's scope with no
            // dispatcher given.
            info.title = name;
            CoroutineLauncher.launch(Scopes.scopeOf(fragment), null, new RenameJob(fragment, info, name, null, 13), 3);
            return done;
         }
         case 9: {
            ScopeRef target = (ScopeRef)this.paramOne;
            RouteController controller = ((RouteHost)this.paramTwo).controller;
            RouteOptionsBuilder builder = (RouteOptionsBuilder)arg;
            AnimationConfig animations = builder.animations;
            // Enter and exit animations are both set to 0 for this navigation.
            animations.enter = 0;
            animations.exit = 0;
            if (target instanceof RouteGraph) {
               int defaultId = ScopeRef.DEFAULT_ID;
               // Pop up to the graph start unless the current destination's parent lies in the target's hierarchy
               Iterator iterator = Sequences.generate(new ParentSelector(5), target).iterator();
               ScopeRef candidate;
               ScopeRef current;
               do {
                  if (!iterator.hasNext()) {
                     int graphId = RouteGraph.GRAPH_ID;
                     // Reached only when no ancestor of the target equals the current
                     // destination's parent; popping inclusively to the graph's start destination
                     // removes that start destination as well.
                     builder.popUpToId = GraphSearch.findStart(controller.getGraph()).destination.id;
                     builder.inclusive = true;
                     return done;
                  }
                  candidate = (ScopeRef)iterator.next();
                  current = controller.getCurrentDestination();
               } while (!Checks.areEqual(candidate, current != null ? current.parent : null));
            }
            return done;
         }
         default: {
            RouteNavigator navigator = (RouteNavigator)this.paramOne;
            RouteOptions options = (RouteOptions)this.paramTwo;
            RouteEntry entry = (RouteEntry)arg;
            ArgumentHolder arguments = entry.arguments;
            ScopeRef destination = entry.destination;
            if (destination == null) {
               destination = null;
            }
            if (destination != null) {
               // A null result from the navigator leaves result null; if it navigated to the
               // requested destination the existing entry is reused, otherwise a new entry is
               // created for the returned destination with arguments passed through its
               // withDefaults.
               ScopeRef navigated = navigator.navigate(destination, arguments.toBundle(), options);
               if (navigated != null) {
                  result = navigated.equals(destination)
                     ? entry
                     : navigator.getState().createEntry(navigated, navigated.withDefaults(arguments.toBundle()));
               }
            }
            return result;
         }
      }
   }
}
