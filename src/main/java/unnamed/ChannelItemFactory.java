/*
 * Turns parsed responses of the channel sources into rows for the list screens. Most methods build
 * ItemHeader sections whose children are data items of one type, each given the header as its
 * parent and added in input order. Image fields are rewritten in place through translate, which
 * swaps a value for its replacement from the remote config's extras entries. Methods returning one
 * section give null for null input, and methods returning a list give an empty list.
 */
package unnamed;

import android.text.TextUtils;

import com.jalmebex.tivimodule.data.holder.ItemHL;
import com.jalmebex.tivimodule.data.holder.ItemHeader;
import com.jalmebex.tivimodule.data.holder.ItemYVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChannelItemFactory {

    /**
     * Built from RemoteConfig extras on the first translate call and then kept for the life of the
     * process, so later config changes do not reach it. For a duplicate key the later entry wins,
     * because put replaces the earlier value.
     */
    private static HashMap<String, String> nameMap;

    // Replaces a value by its mapping from the remote config, if there is one
    private static String translate(String name) {
        if (nameMap == null) {
            nameMap = new HashMap();
            for (RemoteConfig.KeyValue entry : RemoteConfig.load().extras.entries) {
                nameMap.put(entry.key, entry.value);
            }
        }
        // containsKey is used instead of a null check on get, so an entry whose value is null
        // really maps its key to null. With the single entry "a.png" to "b.png",
        // translate("a.png") gives "b.png" and translate("c.png") gives "c.png" unchanged.
        if (nameMap.containsKey(name)) {
            return nameMap.get(name);
        }
        return name;
    }

    public static ListItem createSection(String title, List<TvChannelResponse.TvChannelItem> channels) {
        if (channels == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("h" + title, title);
        RemoteConfig remoteConfig = RemoteConfig.load();
        for (TvChannelResponse.TvChannelItem c : channels) {
            // Skip entries matching the configured filter pattern
            if (!TextUtils.isEmpty(remoteConfig.app.filter) && (c.title.matches(remoteConfig.app.filter) || c.url.matches(remoteConfig.app.filter))) {
                continue;
            }
            // The response object itself is changed, so building the same response twice runs
            // translate on the already translated value.
            c.image = translate(c.image);
            GlideImageItem item = new GlideImageItem("i" + c.title, c);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static List<ListItem> createHorizontalList(List<VideoListResponse.VideoItem> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<ListItem> items = new ArrayList<>();
        for (VideoListResponse.VideoItem c : data) {
            c.image = translate(c.image);
            items.add(new ItemHL("i" + c.id, c));
        }
        return items;
    }

    public static List<ListItem> createSectionsFromCategories(ChannelResponse response) {
        if (response == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (ChannelResponse.CategoryInfo category : response.categories) {
            // Each category scans the whole channel list, keeping the input order of channels. A
            // channel whose categoryId matches no category is left out, and a category with no
            // channels still gets an empty header.
            ItemHeader header = new ItemHeader("errorA" + category.id, category.categoryName);
            for (ChannelResponse.LiveChannel c : response.channels) {
                if (c.categoryId == category.id) {
                    // Category channels get position 0 and radio channels position 1 (below); this
                    // is the only field that differs between the items of the two groups.
                    c.position = 0;
                    c.imageUri = translate(c.imageUri);
                    FlaggedImageItem item = new FlaggedImageItem("i" + c.channelKey, c);
                    item.setParent(header);
                    header.addChild(item);
                }
            }
            sections.add(header);
        }
        // The Radio section is always added last, even when radioChannels is empty, and its key
        // has no "errorA" prefix.
        ItemHeader header = new ItemHeader("Radio", "Radio");
        for (ChannelResponse.LiveChannel c : response.radioChannels) {
            c.position = 1;
            c.imageUri = translate(c.imageUri);
            FlaggedImageItem item = new FlaggedImageItem("i" + c.channelKey, c);
            item.setParent(header);
            header.addChild(item);
        }
        sections.add(header);
        return sections;
    }

    public static List<ListItem> createSectionsFromGroups(List<CategoryResponse.Category> data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (CategoryResponse.Category c : data) {
            ItemHeader header = new ItemHeader("errorA" + c.id, c.title);
            for (CategoryResponse.Show e : c.shows) {
                e.image = translate(e.image);
                LiveFootballItem item = new LiveFootballItem("i" + e.id, e);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    public static List<ListItem> createSectionsFromMap(LinkedHashMap<String, ArrayList<ChannelConfig.ChannelEntry>> groups) {
        if (groups == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ChannelConfig.ChannelEntry>> groupEntry : groups.entrySet()) {
            // The LinkedHashMap keeps the groups in insertion order, so the sections come out in
            // the order the config listed them.
            ItemHeader header = new ItemHeader("h6" + groupEntry.getKey(), groupEntry.getKey());
            for (ChannelConfig.ChannelEntry e : groupEntry.getValue()) {
                e.imageUrl = translate(e.imageUrl);
                // Group and name are joined with no separator, so group "ab" with name "c" and
                // group "a" with name "bc" both give the key "iabc".
                SummaryItem item = new SummaryItem("i" + e.group + e.name, e);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    /**
     * Film images are not passed through translate, unlike most other builders here.
     */
    public static List<ListItem> createSectionsFromData(FilmListResponse data) {
        if (data == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (FilmListResponse.FilmCategory e : data.categories) {
            ItemHeader header = new ItemHeader("errorA" + e.id, e.name);
            for (FilmListResponse.FilmItem v : e.films) {
                ScheduleItem item = new ScheduleItem("i" + v.id, v);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    /**
     * These rows take the entry id as their key with no prefix, and no header is made.
     */
    public static List<ListItem> createVideoItems(List<VideoListFetcher.VideoListResult.VideoEntry> entries) {
        if (entries == null) {
            return new ArrayList<>();
        }
        List<ListItem> out = new ArrayList<>();
        for (VideoListFetcher.VideoListResult.VideoEntry e : entries) {
            out.add(new ItemYVideo(e.id, e));
        }
        return out;
    }

    public static List<ListItem> createSectionsFromArray(ChannelCategory[] categories) {
        if (categories == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (ChannelCategory c : categories) {
            ItemHeader header = new ItemHeader("errorA" + c.categoryId, c.categoryName);
            for (ChannelCategory.Channel e : c.channels) {
                e.thumbnail = translate(e.thumbnail);
                BracketedTitleItem item = new BracketedTitleItem("i" + e.channelId, e);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    public static ListItem createSectionWithList(String title, List<ScheduleResponse.ScheduleChannel> items) {
        // An empty list gives null rather than an empty header, so callers check the result before
        // adding it.
        if (items.size() == 0) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (ScheduleResponse.ScheduleChannel e : items) {
            e.logo = translate(e.logo);
            TitleSubtitleItem item = new TitleSubtitleItem("i" + e.channelId, e);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static ListItem createSectionFromChannels(String title, LiveChannelResponse response) {
        if (response == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (LiveChannelResponse.LiveChannel m : response.channels) {
            // The key joins both names, so two channels with the same pair of names get the same
            // key.
            ChannelItem item = new ChannelItem("i" + m.primaryName + m.secondaryName, m);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static ListItem createSectionFromLinks(String title, MatchResponse response) {
        if (response == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (MatchResponse.Match m : response.matches) {
            MatchItem item = new MatchItem("i" + m.team1Name + m.team2Name, m);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static ListItem createSectionFromNames(String title, List<NameItem> names) {
        if (names == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (NameItem m : names) {
            LogoItem item = new LogoItem("i" + m.text, m);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static List<ListItem> createSectionsFromLinks(LiveCategoryResponse response) {
        if (response == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (LiveCategoryResponse.LiveCategory c : response.categories) {
            ItemHeader header = new ItemHeader("errorA" + c.id, c.name);
            for (LiveCategoryResponse.LiveChannelItem e : c.channels) {
                // The icon becomes the response's base address, a slash and the icon name before
                // translation, so config entries must name that full address; base "base" and icon
                // "a.png" become "base/a.png".
                e.icon = response.imgUrl + "/" + e.icon;
                e.icon = translate(e.icon);
                SimpleImageItem item = new SimpleImageItem("i" + e.id, e);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    /**
     * This single-section builder has no null check on its input, and its image items are not
     * translated.
     */
    public static ListItem createSingleSection(ChannelSection section) {
        ItemHeader header = new ItemHeader("errorA" + section.title, section.title);
        for (ChannelSection.SectionItem e : section.items) {
            ImageOnlyItem item = new ImageOnlyItem("i" + e.title, e);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static List<ListItem> createSectionsFromArrays(ChannelSection[] sectionItems) {
        if (sectionItems == null) {
            return new ArrayList<>();
        }
        List<ListItem> sections = new ArrayList<>();
        for (ChannelSection c : sectionItems) {
            ItemHeader header = new ItemHeader("errorA" + c.title, c.title);
            for (ChannelSection.SectionItem e : c.items) {
                ImageOnlyItem item = new ImageOnlyItem("i" + e.title, e);
                item.setParent(header);
                header.addChild(item);
            }
            sections.add(header);
        }
        return sections;
    }

    public static ListItem createSectionFromItems(String title, FilmListResponse.FilmItem[] itemList) {
        if (itemList == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (FilmListResponse.FilmItem e : itemList) {
            ScheduleItem item = new ScheduleItem("i" + e.id, e);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }

    public static ListItem createSectionFromRadio(String title, StreamItem[] itemList) {
        if (itemList == null) {
            return null;
        }
        ItemHeader header = new ItemHeader("errorA" + title, title);
        for (StreamItem e : itemList) {
            // Radio rows are keyed by name, so two streams with the same name share a key.
            RadioChannelItem item = new RadioChannelItem("i" + e.name, e);
            item.setParent(header);
            header.addChild(item);
        }
        return header;
    }
}
