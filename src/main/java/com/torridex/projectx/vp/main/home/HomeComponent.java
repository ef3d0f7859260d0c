/*
 * Declares the injection component for the home and note screens. It installs HomePresenterModule,
 * takes its repository from NotesDSComponent, and offers one inject method per screen type that
 * fills that screen's injected fields under PreActivityScope.
 */
package com.torridex.projectx.vp.main.home;

import com.torridex.projectx.core.dependenciesinjection.scope.PreActivityScope;
import com.torridex.projectx.repository.notes.NotesDSComponent;
import com.torridex.projectx.vp.inote.activity.MyNotesActivity;
import com.torridex.projectx.vp.inote.activity.NoteDetailActivity;
import com.torridex.projectx.vp.main.focus.FocusFragment;

import dagger.Component;

@PreActivityScope
@Component(modules = HomePresenterModule.class,
        dependencies = NotesDSComponent.class
)
public interface HomeComponent {
    void inject(HomeFragment homeFragment);

    void inject(CommentActivity commentActivity);

    void inject(FocusFragment focusFragment);

    void inject(MyNotesActivity myNotesActivity);

    void inject(NoteDetailActivity noteDetailActivity);
}
