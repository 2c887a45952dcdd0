package unnamed;

import com.jalmebex.base.AbsChanelFragment;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class VmtChannelFragment extends AbsChanelFragment {

    public static char[] keyNew = new char[]{'Y', 'O', 'U', 'R', '-', 'K', 'E', 'Y', '-',
            'N', 'E', 'W', '-', 'P', 'L', 'A', 'C', 'E', 'H',
            'O', 'L', 'D', 'E', 'R'};
    public static char[] keyGet = new char[]{'Y', 'O', 'U', 'R', '-', 'K', 'E', 'Y', '-',
            'G', 'E', 'T', '-', 'P', 'L', 'A', 'C', 'E', 'H',
            'O', 'L', 'D', 'E', 'R'};
    private char[] keyKey = new char[]{'Y', 'O', 'U', 'R', '-', 'K', 'E', 'Y', '-',
            'A', 'U', 'T', 'H', '-', 'P', 'L', 'A', 'C', 'E',
            'H', 'O', 'L', 'D', 'E', 'R'};

    public static VmtChannelFragment newInstance() {
        return new VmtChannelFragment();
    }

    @Override
    protected void reloadContent() {
        showLoading();
        items.clear();
        subscriptions.add(ApiClient.fetchText("http://www.channels.example/vmt5/get_au.php")
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String s) throws Exception {
                        return HttpRequest.get("http://www.channels.example/vmt5/get_au.php?" +
                                (s.trim().equals("1") ? "" : "pa=com.example.viewer&") +
                                "vmt=" + VmtChannelFragment.currentMonthStamp())
                                .addHeader("Referer", "http://www.channels.example/")
                                .withToken(md5KeyWithDate(keyKey, 21))
                                .build()
                                .asText();
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String encrypted) throws Exception {
                        return Observable.zip(Arrays.asList(ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/dacbiet.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/thethaom.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/vtv.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/htvc.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/vtvcab.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/vtc.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/avg.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/sctv.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/diaphuong.php", md5Key(keyNew, 19)),
                                ApiClient.fetchTextWithParam("http://www.channels.example/vmt5/api/quocte.php", md5Key(keyNew, 19))), responses -> {
                            items.add(ChannelItemFactory.createSectionFromNames("Đặc biệt", parseChannels((String) responses[0])));
                            items.add(ChannelItemFactory.createSectionFromNames("Thể thao", parseChannels((String) responses[1])));
                            items.add(ChannelItemFactory.createSectionFromNames("VTV", parseChannels((String) responses[2])));
                            items.add(ChannelItemFactory.createSectionFromNames("HTVC", parseChannels((String) responses[3])));
                            items.add(ChannelItemFactory.createSectionFromNames("VTVCab", parseChannels((String) responses[4])));
                            items.add(ChannelItemFactory.createSectionFromNames("VTC", parseChannels((String) responses[5])));
                            items.add(ChannelItemFactory.createSectionFromNames("AVG", parseChannels((String) responses[6])));
                            items.add(ChannelItemFactory.createSectionFromNames("SCTV", parseChannels((String) responses[7])));
                            items.add(ChannelItemFactory.createSectionFromNames("Địa phương", parseChannels((String) responses[8])));
                            items.add(ChannelItemFactory.createSectionFromNames("Quốc tế", parseChannels((String) responses[9])));
                            return true;
                        });
                    }
                })
                .onErrorReturn(e -> null)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    sortChannels();
                }, e -> {
                    sortChannels();
                }));
    }

    private List<NameItem> parseChannels(String names) {
        List<NameItem> out = new ArrayList<>();
        for (String name : names.split("\\|")) {
            NameItem nameItem = new NameItem();
            nameItem.text = name;
            out.add(nameItem);
        }
        return out;
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i] | 0x100).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            Logger.log(e);
        }
        return "";
    }

    public static String md5Key(char[] src, int count) {
        return md5(String.valueOf(Arrays.copyOf(src, count)));
    }

    public static String md5KeyWithDate(char[] src, int count) {
        return md5(String.valueOf(Arrays.copyOf(src, count)) + currentMonthStamp());
    }

    public static String currentMonthStamp() {
        return new SimpleDateFormat("yyyyMM").format(Calendar.getInstance().getTime());
    }
}
