/*
 * Detail screen for one game, chosen by the EXTRA_GAME_UID extra and loaded through
 * GameDetailViewModel. When the game LiveData first delivers a game, or one with a different uid,
 * the screen fills its views and builds a download Request from the game's fire id. That request
 * id ties the screen to the download: observeDownload registers this activity as a FetchObserver,
 * and onFetchChanged swaps between the progress button and the play button as the status changes.
 * The ProgressButton state listener turns user actions into enqueue, pause, resume and retry
 * calls, fetching a missing fire id first. Observers are attached in onResume and removed in
 * onPause, and the destroyed flag drops callbacks that arrive after onDestroy.
 */
package com.renbedor.retrosaga_retroland.arp002.arp005;

import fetchcore.Dispatcher;
import fetchcore.FetchObserver;
import fetchcore.NullableResultCallback;
import fetchcore.Reason;
import fetchcore.ResultCallback;

import downloader.ThreadPoolConfig;

import share.ShareHelper;

import databinding.ActivityGameDetailBinding;

import model.Game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.renbedor.retrosaga_retroland.arp003.AdConfig;
import com.renbedor.retrosaga_retroland.arp003.CommonUtils;
import com.renbedor.retrosaga_retroland.arp003.DialogHelper;
import com.renbedor.retrosaga_retroland.arp003.GameUtils;
import com.renbedor.retrosaga_retroland.arp003.TitleHelper;
import com.renbedor.retrosaga_retroland.arp004.arp001.ProgressButton;
import com.google.android.gms.ads.AdRequest;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import logging.Logger;

import res.DrawableIds;
import res.MenuIds;
import res.ResourceIds;
import res.StringIds;
import res.ViewIds;

import fetch.FetchConfig;
import fetch.FetchError;
import fetch.FetchHolder;

import popup.PopupFactory;

public class ARP88GameDetailActivity extends AppCompatActivity implements FetchObserver, View.OnClickListener {

    private GameDetailViewModel viewModel;
    /**
     * Built only for games that have a fire id, and replaced by the request Fetch returns after
     * enqueueing. While it is null no download is tracked, and every Fetch call below is guarded
     * by hasRequest.
     */
    private Request request;
    /**
     * Set in onDestroy so that late FetchObserver callbacks do not touch the views.
     */
    private boolean destroyed = false;
    private ActivityGameDetailBinding binding;


    /**
     * Runs from onResume, enqueueDownload and the retry and resume actions, so it can run many
     * times for the same id.
     */
    private void observeDownload() {
        if (hasRequest()) {
            // Detach first so the observer is never attached twice
            FetchHolder.instance.getDefaultInstance().removeFetchObserversForDownload(request.getId(), this);
            FetchHolder.instance.getDefaultInstance().attachFetchObserversForDownload(request.getId(), this);
        }
    }

    /**
     * Without a fire id there is nothing to download yet, so only the empty progress state is
     * shown. With one, the existing download for the request id is looked up asynchronously: a
     * completed download shows the play button, and anything else shows the progress button. That
     * may include no download at all, in which case null is passed on. A download that GameUtils
     * says needs an automatic restart is enqueued again.
     */
    private void initRequest(Game game) {
        if (GameUtils.hasFireId(game)) {
            request = GameUtils.createRequest(game);
            FetchHolder.instance.getDefaultInstance().getDownload(request.getId(), new NullableResultCallback<Download>() {
                @Override
                public void onResult(final Download download) {
                    Logger.debug("xxxxx initRequest Download result ");
                    if (null != download
                            && download.getStatus() == com.tonyodev.fetch2.Status.COMPLETED) {
                        setDownloadingVisible(true);
                    } else {
                        setDownloadingVisible(false);
                        if (GameUtils.isNeedAutoRestart(download)) {
                            Logger.debug("xxxxx initRequest isNeedAutoRestart ");
                            enqueueDownload();
                        }
                        ARP88GameDetailActivity.this.binding.progressButton.updateDownload(download);
                    }
                }
            });
        } else {
            binding.progressButton.updateDownload(null);
            setDownloadingVisible(false);
        }
    }

    /**
     * The two buttons are mutually exclusive: true shows play and hides progress, false does the
     * reverse. INVISIBLE keeps each button's layout space so the other does not shift.
     */
    private void setDownloadingVisible(boolean downloadingVisible) {
        this.binding.playButton.setVisibility(downloadingVisible ? View.VISIBLE : View.INVISIBLE);
        this.binding.progressButton.setVisibility(!downloadingVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean hasRequest() {
        return (request != null);
    }

    /**
     * True while the view model is not created, its LiveData is null, or no game has been
     * delivered yet. Most click handlers check this before reading the game.
     */
    private boolean hasNoGame() {
        return (viewModel == null || viewModel.game == null || viewModel.game.getValue() == null);
    }

    private void setupToolbar() {
        DialogHelper.setupToolbar(this, binding.toolbar, true);
    }

    /**
     * The observer is attached before enqueueing so the first status changes of the new download
     * reach onFetchChanged. The configuration enables retry when the network comes back, caps
     * concurrent downloads at 6 and automatic retries at 14, and uses a parallel thread-pool
     * downloader.
     */
    private void enqueueDownload() {
        observeDownload();
        if (hasRequest()) {
            FetchHolder.instance.getInstance(new FetchConfig.Builder
                    (ARP88GameDetailActivity.this).enableRetryOnNetworkGain(true).setDownloadConcurrentLimit(6).setAutoRetryMaxAttempts(14).setDownloaderConfig(new ThreadPoolConfig(Dispatcher.Kind.PARALLEL)).build()).enqueue(request, new ResultCallback<Request>() {
                        @Override
                        public void onResult(Request request) {
                            Logger.debug("xxxxx startEnqueue Request result");
                            // The request returned by Fetch replaces the field, since the lambda
                            // parameter shadows it.
                            ARP88GameDetailActivity.this.request = request;
                        }
                    }, new ResultCallback<FetchError>() {
                        @Override
                        public void onResult(FetchError result) {
                            Logger.debug("xxxxx startEnqueue Error result");
                            // Only a missing file is shown to the user; every other error is only
                            // logged.
                            if (result == FetchError.FILE_NOT_FOUND) {
                                DialogHelper.showMessage(ARP88GameDetailActivity.this, StringIds.fileNotFound);
                            }
                            Logger.info("GameDetailActivity Error: %1$s", result.toString());
                        }
                    });
        }
    }

    private void updateFavoriteIcon() {
        try {
            // Without a game the icon falls back to the off drawable. Exceptions from reading the
            // game or setting the image are ignored.
            final int drawable =
                    hasNoGame() ? DrawableIds.favoriteOff :
                            (viewModel.game.getValue().isFavorite()) ? DrawableIds.favoriteOn : DrawableIds.favoriteOff;
            binding.favoriteButton.setImageResource(drawable);
        } catch (Exception | Error e) {
            // ignore
        }
    }

    /**
     * Runs on every resume and whenever a different game arrives. It stops early when there is no
     * game or the game key is empty, leaving views as they were.
     */
    private void showGameDetails() {
        if (hasNoGame()) return;
        final String gameKey = viewModel.game.getValue().getKey();
        if (TextUtils.isEmpty(gameKey)) return;

        setTitle(viewModel.game.getValue().getTitle());
        final String slug = TitleHelper.getSlug(gameKey);
        // The source link appears only when TitleHelper yields a slug for the key; an empty slug
        // hides it.
        if (TextUtils.isEmpty(slug)) {
            binding.sourceLink.setVisibility(View.GONE);
        } else {
            binding.sourceLink.setVisibility(View.VISIBLE);
            binding.sourceLink.setText(getString(StringIds.moreInfo, getString(TitleHelper.getSourceName(gameKey))));
            binding.sourceLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasNoGame())
                        CommonUtils.openUrl(ARP88GameDetailActivity.this, "https://www.game-info.example/" + slug);
                }
            });
        }

        // Purchase state is read on each call, so a purchase made elsewhere hides the premium
        // banner on the next resume.
        boolean purchased = TitleHelper.isPurchased(this);
        binding.premiumBanner.setVisibility(purchased ? View.GONE : View.VISIBLE);
        binding.purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleHelper.openPurchase(v.getContext());
            }
        });

        // The click action is chosen by precedence. An unavailable key always shows the
        // unavailable dialog, even for purchased users and even if the key is also premium. A
        // premium key shows the purchase prompt only when nothing is purchased. In every other
        // case the progress button handles its own clicks.
        if (TitleHelper.unavailableKeys.contains(gameKey)) {
            binding.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showUnavailable(ARP88GameDetailActivity.this);
                }
            });
        } else if (!purchased && TitleHelper.premiumKeys.contains(gameKey)) {
            binding.progressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.showConfirm(ARP88GameDetailActivity.this, StringIds.purchaseRequired, getString(StringIds.purchase),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TitleHelper.openPurchase(view.getContext());
                                }
                            });
                }
            });
        } else {
            // The button gets the activity before it becomes its own click listener.
            binding.progressButton.setActivity(this);
            binding.progressButton.setOnClickListener(binding.progressButton);
        }
    }

    /**
     * Fetch passes the changed object untyped, and this cast assumes it is a Download; anything
     * else throws ClassCastException.
     */
    @Override
    public void onChanged(Object o, Reason reason) {
        onFetchChanged((Download) o, reason);
    }

    public void onFetchChanged(Download download, Reason reason) {
        // Changes are ignored after destroy, when no request exists, or when they belong to
        // another download id.
        if (destroyed || !hasRequest() || request.getId() != download.getId()) return;

        Logger.debug("xxxxx FetchObserver onChanged download.getStatus() = "
                + download.getStatus());
        // A completed download switches to the play button, and every other status is forwarded to
        // the progress button.
        if (download.getStatus() == com.tonyodev.fetch2.Status.COMPLETED) {
            setDownloadingVisible(true);
            Logger.info("GameDetailActivity FetchListener onCompleted");
        } else {
            binding.progressButton.updateDownload(download);
        }
    }


    /**
     * One shared handler for the six views registered in onCreate, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == binding.favoriteButton.getId()) {
            viewModel.toggleFavorite();
        } else if (id == binding.linkButton.getId() || id == binding.linkText.getId()) {
            if (!hasNoGame()) CommonUtils.openUrl(this, viewModel.game.getValue().getLink());
        } else if (id == binding.playButton.getId()) {
            DialogHelper.playGame(this, viewModel.game.getValue());
        } else if (id == binding.coverImage.getId() || id == binding.shareButton.getId()) {
            // The cover image and the share button both open an image viewer over a share image
            // built from the game's image, title and key, with the save button hidden.
            if (!hasNoGame())
                try {
                    new PopupFactory.Builder(this)
                            .imageViewer(binding.coverImage,
                                    ShareHelper.buildShareImage(viewModel.game.getValue()
                                                    .getImage(), viewModel.game.getValue().getTitle(),
                                            viewModel.game.getValue().getKey()),
                                    new com.lxj.xpopup.util.SmartGlideImageLoader())
                            .showSaveButton(false)
                            .show();
                } catch (Exception | Error e) {
                    // ignore
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;

        Intent intent = getIntent();
        // A missing extra defaults to -1. Any uid below 1 (for example 0 or -1) closes the screen
        // before a layout is set, so binding and viewModel stay null.
        final long gameUid = intent.getLongExtra("EXTRA_GAME_UID", -1);
        if (gameUid < 1) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, ResourceIds.activityGameDetail);
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(this);
        binding.linkButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.favoriteButton.setOnClickListener(this);
        binding.linkText.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.coverImage.setOnClickListener(this);

        viewModel = ViewModelProviders.of(this).get(GameDetailViewModel.class);
        viewModel.load(gameUid);

        setupToolbar();

        // Translates ProgressButton actions into calls on the default Fetch instance for the
        // current request id.
        binding.progressButton.setStateChangeListener(new ProgressButton.StateListener() {
            @Override
            public void onRetryDownload() {
                // The observer is reattached before retrying so progress from the retried download
                // is shown.
                observeDownload();
                if (hasRequest())
                    FetchHolder.instance.getDefaultInstance().retry(request.getId());
            }

            @Override
            public void onDownloading() {
                if (GameUtils.hasFireId(ARP88GameDetailActivity.this.viewModel.game.getValue())) {
                    Logger.debug("xxxxx onDownloading 1");
                    enqueueDownload();
                } else {
                    // Without a fire id, one is fetched asynchronously. A non-empty result is
                    // stored on the game, a request is built from it and the download is enqueued.
                    // An empty result does nothing, so the button gets no progress updates.
                    ARP88GameDetailActivity.this.viewModel.fetchFireId(new GameDetailViewModel.Callback() {
                        @Override
                        public void onFireId(String fireId) {
                            if (!TextUtils.isEmpty(fireId)) {
                                // The game is changed in place, so the LiveData does not emit
                                // again for this change.
                                Game game = viewModel.game.getValue();
                                game.setFireId(fireId);
                                request = GameUtils.createRequest(game);
                                Logger.debug("xxxxx onDownloading onAction");
                                enqueueDownload();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onPauseDownload() {
                if (hasRequest())
                    FetchHolder.instance.getDefaultInstance().pause(request.getId());
            }

            @Override
            public void onResumeDownload() {
                // The observer is reattached before resuming so progress from the resumed download
                // is shown.
                observeDownload();
                if (hasRequest())
                    FetchHolder.instance.getDefaultInstance().resume(request.getId());
            }
        });

        viewModel.game.observe(this, new Observer<Game>() {
            @Override
            public void onChanged(final Game game) {
                Logger.debug("xxxxx onCreate onChanged ");
                // Details and the request are set up only for the first game or one with a new
                // uid. Later updates for the same uid just rebind and refresh the favorite icon,
                // so the download is not looked up or re-enqueued again.
                if (binding.getGame() == null || game.getUid() != (binding.getGame().getUid()
                )) {
                    showGameDetails();
                    initRequest(game);
                }
                binding.setGame(game);
                updateFavoriteIcon();
            }
        });

        // Called before any game arrives, so it shows the off icon until the observer runs.
        updateFavoriteIcon();

        // Purchased users skip this block entirely, so the ad view keeps whatever visibility the
        // layout gives it. Otherwise AdConfig decides between loading a banner and hiding it, and
        // load failures are ignored.
        if (!TitleHelper.isPurchased(this))
            if (AdConfig.bannerEnabled) {
                binding.adView.setVisibility(View.VISIBLE);
                try {
                    binding.adView.loadAd(new AdRequest.Builder().build());
                } catch (Error | Exception e) {
                    // ignore
                }
            } else {
                binding.adView.setVisibility(View.GONE);
            }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.gameDetail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        Logger.info("GameDetailActivity onDestroy");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the up arrow and the option item still fall through to the superclass handler.
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == ViewIds.menuOption) {
            CommonUtils.openMenuOption(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with observeDownload in onResume, so this screen receives no download changes
        // while paused. Errors from removal are ignored.
        if (hasRequest()) try {
            FetchHolder.instance.getDefaultInstance().removeFetchObserversForDownload(request.getId(), this);
        } catch (Exception | Error e) {
            // ignore
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details are rebuilt on every resume so purchase state changed on another screen is
        // applied here.
        showGameDetails();
        observeDownload();
    }

}
