/*
 * Connects a SearchView to view-model commands through binding attributes. It clears the query
 * when a bound length grows, and forwards search-open, close and query-text events to optional
 * commands.
 */
package com.nd.sdp.nduc.base.adapter.binding.searchview;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.BindingAdapter;

import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.command.ResponseCommand;

/**
 * SearchView的简易封装使用类
 */
public class ViewBindingAdapter {

    /**
     * Both attributes are required here. The query is cleared only when the new length is positive
     * and larger than the old one: 2 to 3 clears, while 3 to 3 or 3 to 0 does not.
     */
    @BindingAdapter(value = {"oldLength", "newLength"})
    public static void clearSvInput(SearchView sv, int oldLength, int newLength) {
        if (newLength > 0 && newLength > oldLength) {
            sv.setQuery("", false);
        }
    }

    @BindingAdapter(value = {"onCloseSearchCommand" ,"onStartSearchCommand", "onQueryTextChangedCommand"}, requireAll = false)
    public static void onSearchViewCommand(SearchView sv,
                                           final ReplyCommand onCloseSearchCommand,
                                           final ReplyCommand onStartSearchCommand,
                                           final ResponseCommand<String, Boolean> onQueryTextChangedCommand) {
        // Each listener is set only for a supplied command; a null command leaves whatever
        // listener the view already has.
        if (onStartSearchCommand != null) {
            sv.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onStartSearchCommand.execute();
                }
            });
        }

        if (onCloseSearchCommand != null) {
            sv.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    onCloseSearchCommand.execute();
                    // Returning false lets SearchView carry on with its default close handling
                    // after the command runs.
                    return false;
                }
            });
        }


        if (onQueryTextChangedCommand != null) {
            sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit is not consumed, so SearchView performs its default submit action.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // The command's Boolean result tells SearchView whether the text change was
                    // handled.
                    return onQueryTextChangedCommand.execute(newText);
                }
            });
        }


    }

}
