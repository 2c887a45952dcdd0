/*
 * Base for the app's fragments. It holds a weak reference to the host activity, the arguments, a
 * root view reused when the view is recreated, and a disposable set cleared with the view.
 * onCreateView inflates once, binds views, calls the subclass's initViews, starts a banner and
 * registers on EventBus, and onDestroy unregisters. When getSearchMode is above 0, the options
 * menu gets a search field with suggestions that posts SEARCH events: in mode 1 on every
 * keystroke, and in any mode on an editor action.
 */
package com.jalmebex.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.simple.eventbus.EventBus;

import com.solvelix.foopager.R;

import io.reactivex.disposables.CompositeDisposable;

import unnamed.AdsManager;
import unnamed.AppConfig;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.RemoteConfig;
import unnamed.KeyboardUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Weak, so get() can return null once the activity is gone.
     */
    protected WeakReference<FragmentActivity> activity;
    protected Bundle arguments;
    /**
     * Survives onDestroyView, so a returning fragment reuses the same views instead of inflating
     * again.
     */
    protected View rootView;
    /**
     * Cleared in onDestroyView, which disposes pending work such as the radio fetch together with
     * the view.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Also assigned by BaseFragment_ViewBinding through an optional lookup, so it may be null.
     */
    @BindView(R.id.adView)
    ViewGroup adView;
    private Unbinder unbinder;

    protected abstract int getLayoutResId();
    protected abstract void initViews(View view, Bundle savedInstanceState);

    /**
     * Returning 0 skips inflation; the search field is then set up only if the menu already holds
     * R.id.menu_search.
     */
    public int getSearchMenuRes(){
        return R.menu.search;
    }

    /**
     * 0 disables the search menu; 1 posts SEARCH on each text change; other positive values post
     * only on an editor action.
     */
    protected int getSearchMode(){
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.arguments = getArguments();
        // Without this, onCreateOptionsMenu is never called for the fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = new WeakReference<>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView ==null){
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        ButterKnife.bind(this, rootView);
        // Only this binding is stored in unbinder and undone in onDestroyView.
        unbinder = new BaseFragment_ViewBinding(this, rootView);
        // Runs after binding so subclasses can use the bound views.
        initViews(rootView, savedInstanceState);
        setupAds();
        // Lets the @Subscriber methods of subclasses receive events; undone in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the superclass's private child fragment manager via reflection
        try {
        // Nulls the support Fragment's private mChildFragmentManager on detach; a missing or
        // inaccessible field is rethrown unchecked.
        Field f = Fragment.class.getDeclaredField("mChildFragmentManager");
        f.setAccessible(true);
       f.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // clear disposes the current subscriptions but keeps the container usable for the next
        // view.
        subscriptions.clear();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(getSearchMode()>0) {
            if(getSearchMenuRes()!=0) {
                inflater.inflate(getSearchMenuRes(), menu);
            }
            MenuItem item = menu.findItem(R.id.menu_search);
            if (item != null) {
                AutoCompleteTextView searchEdit = ((AutoCompleteTextView) item.getActionView().findViewById(R.id.edit_search));
                item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        searchEdit.requestFocus();
                        searchEdit.selectAll();
                        // Suggestions filter after 2 typed characters, but on expand the full list
                        // is shown at once.
                        searchEdit.setAdapter(new ArrayAdapter<String>(activity.get(), R.layout.spinner_dropdown_item, AppConfig.getSearchSuggestions()));
                        searchEdit.setThreshold(2);
                        searchEdit.showDropDown();
                        KeyboardUtils.showKeyboard();
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Clearing the text fires the watcher below, so mode 1 also posts an empty
                        // SEARCH when the field collapses.
                        searchEdit.setText("");
                        searchEdit.clearFocus();
                        KeyboardUtils.hideKeyboard(searchEdit);
                        return true;
                    }
                });
                searchEdit.setOnClickListener(v -> {
                    // Tapping an empty field shows the suggestion list again.
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        searchEdit.setAdapter(new ArrayAdapter<String>(activity.get(), R.layout.spinner_dropdown_item, AppConfig.getSearchSuggestions()));
                        searchEdit.setThreshold(2);
                        searchEdit.showDropDown();
                    }
                });

                searchEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                            searchEdit.setAdapter(new ArrayAdapter<String>(activity.get(), R.layout.spinner_dropdown_item, AppConfig.getSearchSuggestions()));
                            searchEdit.setThreshold(2);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Italic while empty, normal once text is typed.
                        if (s.length() == 0) {
                            searchEdit.setTypeface(null, Typeface.ITALIC);
                        } else {
                            searchEdit.setTypeface(null, Typeface.NORMAL);
                        }
                        if (getSearchMode() == 1) {
                            EventBus.getDefault().post(new EventMessage(EventType.SEARCH, s.toString()));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                            searchEdit.setAdapter(new ArrayAdapter<String>(activity.get(), R.layout.spinner_dropdown_item, AppConfig.getSearchSuggestions()));
                            searchEdit.setThreshold(2);
                            searchEdit.showDropDown();
                        }
                    }
                });
                // Returning false leaves the action unconsumed, so default handling still runs.
                searchEdit.setOnEditorActionListener((v, actionId, event) -> {
                    EventBus.getDefault().post(new EventMessage(EventType.SEARCH, searchEdit.getText().toString()));
                    return false;
                });
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void setupAds() {
        // No banner is requested when the layout lacks an adView.
        if(adView!=null) {
            AdsManager.showBanner(adView, RemoteConfig.load().ads.banner.unitId, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
