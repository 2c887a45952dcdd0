/*
 * Plays one media item on an ExoPlayer screen. start puts the item into the intent as "data".
 * BaseActivity's onCreate binds the views and then calls initPlayer, which builds the VideoPlayer
 * on the bound player view and loads the item. loadSource turns the item into a numbered list of
 * Source links, stores it in items and fills the spinner from it. When the spinner reports a
 * choice, a direct link plays in place and a page link opens ViewActivity. A PLAY event from the
 * bus replaces the item the same way, and onDestroy releases the player.
 */
package com.jalmebex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ixvaro.xemtivi.ViewActivity;
import com.jalmebex.base.BaseActivity;
import com.solvelix.foopager.R;
import com.valrotia.player.widget.CustomSpinner;
import com.valrotia.player.widget.ExoVideoAnim;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.CategoryResponse;
import unnamed.Channel;
import unnamed.ChannelCategory;
import unnamed.ChannelConfig;
import unnamed.ChannelResponse;
import unnamed.ChannelSection;
import unnamed.EventMessage;
import unnamed.EventType;
import unnamed.FilmListResponse;
import unnamed.LastTrackSelection;
import unnamed.LiveChannelResponse;
import unnamed.LiveCategoryResponse;
import unnamed.LoadControlImpl;
import unnamed.Logger;
import unnamed.MatchResponse;
import unnamed.MediaSourceHolder;
import unnamed.ScheduleResponse;
import unnamed.StreamItem;
import unnamed.ToastUtils;
import unnamed.TvChannelResponse;
import unnamed.VideoListResponse;
import unnamed.VideoListFetcher;

/**
 * The player screen. It plays the item it is started with (extra "data") or sent by a PLAY event:
 * a channel model gives its playable links, the spinner of the source menu switches between them.
 * A link that is not direct is a web page and goes to ViewActivity.
 */
public class PlayActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.player_view)
    SimpleExoPlayerView playerView;
    @BindView(R.id.menuview)
    ViewGroup menuview;
    @BindView(R.id.exo_video_menu)
    ImageButton exo_video_menu;
    @BindView(R.id.dangxem)
    TextView dangxem;

    /** The entries of the source spinner, in its order. */
    protected List<?> items;

    /**
     * Built in initPlayer and used until onDestroy; it holds the single ExoPlayer of this screen.
     */
    protected VideoPlayer player;

    /**
     * The extra must be Serializable; titleAndSources picks its handling by runtime type, and any
     * other type plays nothing.
     */
    public static void start(Context context, Serializable data) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void initPlayer(Bundle savedInstanceState) {
        // Runs after the base has bound the views, which the VideoPlayer constructor needs for
        // playerView.
        player = new VideoPlayer();
        loadSource(getIntent().getSerializableExtra("data"));
    }

    /**
     * Lists the links of a channel model and plays the first. Anything else (a fixture) is left to
     * the subclass.
     */
    protected void loadSource(Object source) {
        List<Source> sources = new ArrayList<>();
        String title = titleAndSources(source, sources);
        // The current title, spinner and playback are left as they are for a model that is not
        // recognised.
        if (title == null) {
            return;
        }
        player.setTitle(title);
        // Must be set before setSourceCount, which reads the spinner labels from items.
        items = sources;
        // items is already the empty list here, so a selection still reported by the old spinner
        // entries finds no Source and is ignored.
        if (sources.isEmpty()) {
            ToastUtils.show(R.string.player_no_source);
            return;
        }
        // The spinner is filled in both cases; only its visibility depends on there being more
        // than one link.
        player.setSourceCount(sources.size(), sources.size() > 1, this);
    }

    /** Fills sources with the model's links and returns its title; null when it is no channel model. */
    private String titleAndSources(Object o, List<Source> out) {
        if (o instanceof ChannelSection.SectionItem) {
            ChannelSection.SectionItem item = (ChannelSection.SectionItem) o;
            if (item.channels != null) {
                for (ChannelSection.ChannelSource s : item.channels) {
                    String link = TextUtils.isEmpty(s.prefix) ? s.link : s.prefix + s.link;
                    add(out, link, s.referer, s.direct);
                }
            }
            return item.title;
        } else if (o instanceof TvChannelResponse.TvChannelItem) {
            TvChannelResponse.TvChannelItem item = (TvChannelResponse.TvChannelItem) o;
            // The five fields are tried in order; add skips null or empty ones, so url and url3
            // alone become sources 1 and 2.
            for (String url : new String[]{item.url, item.url2, item.url3, item.url4, item.url5}) {
                add(out, url, null, true);
            }
            return item.title;
        } else if (o instanceof MatchResponse.Match) {
            MatchResponse.Match match = (MatchResponse.Match) o;
            addStreams(out, match.streams);
            // The two team names joined with " vs ", as for a LiveChannel below.
            return match.team1Name + " vs " + match.team2Name;
        } else if (o instanceof LiveCategoryResponse.LiveChannelItem) {
            LiveCategoryResponse.LiveChannelItem item = (LiveCategoryResponse.LiveChannelItem) o;
            addStreams(out, item.streams);
            return item.name;
        } else if (o instanceof LiveChannelResponse.LiveChannel) {
            LiveChannelResponse.LiveChannel item = (LiveChannelResponse.LiveChannel) o;
            add(out, item.stream, null, true);
            return item.primaryName + " vs " + item.secondaryName;
        } else if (o instanceof ChannelResponse.LiveChannel) {
            ChannelResponse.LiveChannel item = (ChannelResponse.LiveChannel) o;
            add(out, item.channelLink, null, true);
            return item.channelName;
        } else if (o instanceof ChannelCategory.Channel) {
            ChannelCategory.Channel item = (ChannelCategory.Channel) o;
            addAll(out, item.urls);
            return item.channelName;
        } else if (o instanceof ScheduleResponse.ScheduleChannel) {
            ScheduleResponse.ScheduleChannel item = (ScheduleResponse.ScheduleChannel) o;
            addAll(out, item.fullUrls);
            return item.channelName;
        } else if (o instanceof FilmListResponse.FilmItem) {
            FilmListResponse.FilmItem item = (FilmListResponse.FilmItem) o;
            for (FilmListResponse.FilmUrl u : item.urls) {
                add(out, u.url, null, true);
            }
            return item.name;
        } else if (o instanceof StreamItem) {
            add(out, ((StreamItem) o).url, null, true);
            return ((StreamItem) o).name;
        } else if (o instanceof ChannelConfig.KeyValue) {
            // StreamChannelFragment sends the resolved stream as key and the channel name as value.
            add(out, ((ChannelConfig.KeyValue) o).key, null, true);
            return ((ChannelConfig.KeyValue) o).value;
        } else if (o instanceof VideoListResponse.VideoItem) {
            add(out, ((VideoListResponse.VideoItem) o).linkVideo, null, true);
            return ((VideoListResponse.VideoItem) o).title;
        } else if (o instanceof VideoListFetcher.VideoListResult.VideoEntry) {
            add(out, ((VideoListFetcher.VideoListResult.VideoEntry) o).url, null, true);
            return ((VideoListFetcher.VideoListResult.VideoEntry) o).title;
        } else if (o instanceof CategoryResponse.Show) {
            // A show carries its stream address in its description.
            CategoryResponse.Show show = (CategoryResponse.Show) o;
            // Only a description starting with "http" (which covers "https" too) is used;
            // otherwise the show has no source and loadSource shows the no-source toast.
            if (show.description != null && show.description.startsWith("http")) {
                add(out, show.description, null, true);
            }
            return show.title;
        }
        // Tells loadSource that the object is not a known model, as opposed to a model with no
        // links.
        return null;
    }

    /**
     * A null list adds nothing; every stream is treated as direct and gets no referer.
     */
    private void addStreams(List<Source> out, List<MatchResponse.StreamSource> streams) {
        if (streams != null) {
            for (MatchResponse.StreamSource s : streams) {
                add(out, s.url, null, true);
            }
        }
    }

    /** A field holding several links separates them with ';'. */
    private void addAll(List<Source> out, String urls) {
        if (urls != null) {
            // Pieces are trimmed and empty ones dropped by add: "a; b;;c" gives the three sources
            // a, b and c.
            for (String url : urls.split(";")) {
                add(out, url.trim(), null, true);
            }
        }
    }

    private void add(List<Source> out, String url, String referer, boolean direct) {
        if (!TextUtils.isEmpty(url)) {
            // The name is numbered from the count already collected, so skipped links leave no gap
            // in the numbering.
            out.add(new Source(getString(R.string.player_source_name, out.size() + 1), url, referer, direct));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // A position past the list or an entry that is not a Source is ignored; this covers
        // selections left over after items was replaced.
        if (items != null && items.size() > position && items.get(position) instanceof Source) {
            Source source = (Source) items.get(position);
            if (source.direct) {
                // Type -1 lets the holder choose the format from the address; a referer is set
                // only for section channels.
                player.playUrl(source.url, -1, source.referer);
            } else {
                openPage(source);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /** A web page source: ViewActivity plays it as a channel with this one page link. */
    private void openPage(Source source) {
        // Stops the ExoPlayer, which would otherwise keep playing while ViewActivity is in front.
        player.stop();
        Channel.ChannelLink link = new Channel.ChannelLink();
        link.type = "page";
        link.mode = 1;
        link.url = source.url;
        link.userAgentType = 1;
        Channel.ChannelInfo channel = new Channel.ChannelInfo();
        // The page becomes the only link of a new channel, which ViewActivity receives under the
        // extra "channel".
        channel.links.add(link);
        Intent intent = new Intent(this, ViewActivity.class);
        intent.putExtra("channel", channel);
        startActivity(intent);
    }

    /**
     * Toggles the source menu each time the menu button is pressed.
     */
    @OnClick(R.id.exo_video_menu)
    public void OnClick(View view) {
        // INVISIBLE rather than GONE: the spinner stays laid out, so it still reports its selection.
        menuview.setVisibility(menuview.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Only the first argument is used; it goes through loadSource, so an argument of an
        // unknown type changes nothing.
        if (event.type == EventType.PLAY && event.args.length > 0) {
            loadSource(event.args[0]);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before the base unregisters from the event bus and unbinds the views.
        player.release();
        super.onDestroy();
    }

    /** A playable link; its name is shown in the spinner. */
    static class Source {
        /**
         * Fixed at creation; name is the spinner label and direct chooses between playing in place
         * and opening a page.
         */
        final String name;
        final String url;
        final String referer;
        final boolean direct;

        Source(String name, String url, String referer, boolean direct) {
            this.name = name;
            this.url = url;
            this.referer = referer;
            this.direct = direct;
        }

        @Override
        public String toString() {
            // setSourceCount takes the spinner label from this, so it must stay the source name.
            return name;
        }
    }

    /**
     * The player: the ExoPlayer behind player_view (LoadControlImpl, LastTrackSelection), the
     * loading animation, the title and the source spinner.
     */
    public class VideoPlayer implements Player.EventListener {
        /**
         * Inner class, not static: it reads playerView, dangxem and items from the activity.
         */
        private final SimpleExoPlayer exoPlayer;
        private final CustomSpinner sourceSpinner;
        private final ExoVideoAnim loadingView;

        VideoPlayer() {
            // Track choice goes through LastTrackSelection's factory and buffering through
            // LoadControlImpl.
            exoPlayer = ExoPlayerFactory.newSimpleInstance(PlayActivity.this,
                    new DefaultTrackSelector(new LastTrackSelection.Factory()), new LoadControlImpl());
            // Registered so that buffering changes and playback errors reach the two callbacks
            // below.
            exoPlayer.addListener(this);
            playerView.setPlayer(exoPlayer);
            // Looked up directly rather than bound, after the content view has been set by the
            // base.
            sourceSpinner = findViewById(R.id.source_spinner);
            loadingView = findViewById(R.id.loading_anim);
        }

        public void setTitle(String title) {
            dangxem.setText(getString(R.string.player_watching, title));
        }

        /**
         * Lists count sources in the spinner (names from items; "Nguồn n" where an item has none).
         * Setting the adapter selects the first entry, which the spinner reports to the listener.
         */
        public void setSourceCount(int count, boolean show, AdapterView.OnItemSelectedListener listener) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // When items is shorter than count the entry is null and gets the numbered
                // fallback name.
                Object item = items != null && items.size() > i ? items.get(i) : null;
                names.add(item != null && item.toString() != null ? item.toString() : getString(R.string.player_source_name, i + 1));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(PlayActivity.this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Set before the adapter, so the first entry's selection already reaches the listener.
            sourceSpinner.setOnItemSelectedListener(listener);
            sourceSpinner.setAdapter(adapter);
            sourceSpinner.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }

        /** type: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 other, -1 from the address. */
        public void playUrl(String url, int type) {
            playUrl(url, type, null);
        }

        void playUrl(String url, int type, String referer) {
            try {
                // Any failure, a null url included, is logged and reported as a source error
                // instead of escaping.
                Uri uri = Uri.parse(url.trim());
                MediaSourceHolder holder = referer == null ? new MediaSourceHolder(PlayActivity.this, uri, type)
                        : new MediaSourceHolder(PlayActivity.this, uri, type, null, referer);
                // Shown before prepare; onPlayerStateChanged hides it again once the player is no
                // longer buffering.
                loadingView.setVisibility(View.VISIBLE);
                exoPlayer.prepare(holder.getSource(true));
                // Playback starts on its own as soon as enough is buffered.
                exoPlayer.setPlayWhenReady(true);
            } catch (Exception e) {
                Logger.log(e);
                onSourceError();
            }
        }

        /** Tells the user that the chosen source does not play. */
        public void onSourceError() {
            // Hidden here because a failed source may never reach a state change that would hide
            // it.
            loadingView.setVisibility(View.GONE);
            ToastUtils.show(R.string.player_source_error);
        }

        void stop() {
            exoPlayer.stop();
        }

        void release() {
            exoPlayer.release();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Visible only while buffering; ready, ended and idle all hide it.
            loadingView.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Errors during playback end the same way as a prepare that throws.
            Logger.log(error);
            onSourceError();
        }
    }
}
