/*
 * Shows an online high-score list and, when started with a positive "score" extra, first asks for
 * a username and submits that score. Both the listing and the submission are GET requests sent
 * through AsyncHttp, which calls gotURL or requestFailed on a worker thread. Those callbacks move
 * onto the UI thread with runOnUiThread to refill the shared scores list that ScoreAdapter draws,
 * and to close the progress dialog opened by showLoading. The first line of every response gives
 * the player's rank, which is stored in my_rank and used to highlight and scroll to that row.
 */
package com.teltedex.dotter.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltedex.dotter.R;
import com.teltedex.dotter.utils.AsyncHttp;
import com.teltedex.dotter.utils.AsyncListener;
import com.teltedex.dotter.utils.Utils;

import java.util.ArrayList;

public class ScoreScreen extends DotterBaseActivity implements AsyncListener {
    /**
     * The endpoint comes from the "dotter.api" system property if it is set, otherwise from the
     * built-in URL; listing and submission both use it.
     */
    private static final String API = System.getProperty("dotter.api", "http://www.game-scores.example/dotter/scores.php");

    /**
     * One parsed response row; the constructor gives every field a non-null default.
     */
    private class Score {
        public int rank;
        public String name;
        public int score;
        public String platform;
        public String date;

        public Score() {
            rank = 0;
            name = "";
            score = 0;
            platform = "";
            date = "";
        }
    }

    private ListView list;
    /**
     * Backing list shared with ScoreAdapter; it is only cleared and refilled in place on the UI
     * thread, so the adapter keeps seeing the same list object.
     */
    private ArrayList<Score> scores = new ArrayList<Score>();
    private ScoreAdapter adapter = null;
    private ProgressDialog pDialog;
    private String mUsername = "";
    private AlertDialog mEditUsernameDialog;
    /**
     * Player rank from the first line of the last response, -2 until a response is parsed; getView
     * compares each row's rank against it.
     */
    private int my_rank = -2;
    /**
     * Background colours alternated between even and odd rows.
     */
    private int dark = Color.argb(0xFF, 29, 35, 48);
    private int light = Color.argb(0xFF, 39, 45, 58);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        setContentView(R.layout.scores);
        list = findViewById(R.id.score_list);
        adapter = new ScoreAdapter(this);
        list.setAdapter(adapter);
        // The name saved by a previous submission is prefilled in the dialog.
        mUsername = egg.mPrefs.getString("username", "");
        // Bundle.getInt returns 0 for a missing key, so both a missing extra and a score of 0 skip
        // the prompt and go straight to the list.
        int myScore = -1;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            myScore = extras.getInt("score");
        }
        if (myScore > 0) {
            this.promptForSubmit(myScore);
        } else {
            this.getTopScores();
        }
    }

    /**
     * Opens the progress dialog and requests the endpoint with no query string; the result arrives
     * later in gotURL or requestFailed.
     */
    public void getTopScores() {
        this.showLoading();
        AsyncHttp req = new AsyncHttp();
        req.getURL(API, this);
        ImageView title = ScoreScreen.this.findViewById(R.id.score_title);
        title.setImageResource(R.drawable.top10);
    }

    public void promptForSubmit(final int score) {
        // The dialog cannot be cancelled by the user, so it closes only through the cancel, play
        // or submit buttons; its views are looked up after show() so that they exist.
        mEditUsernameDialog = (new AlertDialog.Builder(this))
                .setTitle("Submit your score").setIcon(android.R.drawable.ic_menu_edit)
                .setView(View.inflate(this, R.layout.username_dialog, null)).setCancelable(false).create();
        mEditUsernameDialog.show();
        ((EditText) mEditUsernameDialog.findViewById(R.id.edit_username)).setText(mUsername);
        ((EditText) mEditUsernameDialog.findViewById(R.id.edit_username)).setSelection(0, mUsername.length());
        ((EditText) mEditUsernameDialog.findViewById(R.id.edit_username))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            EditText username_field = mEditUsernameDialog.findViewById(R.id.edit_username);
                            String orig_name = username_field.getText().toString();
                            String new_name = orig_name.replaceAll("[^a-zA-Z0-9_-]", "");
                            if (!new_name.equals(orig_name)) {
                                int current_pos = username_field.getSelectionStart();
                                username_field.setText(new_name);
                                if (current_pos > new_name.length()) {
                                    username_field.setSelection(Math.min(current_pos - 1, new_name.length()));
                                } else {
                                    username_field.setSelection(current_pos);
                                }
                            }
                        } catch (Exception e) {
                            // Ignore...
                        }
                    }
                });
        // Cancel shows the top scores without submitting anything.
        mEditUsernameDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreScreen.this.getTopScores();
                if (mEditUsernameDialog != null) {
                    mEditUsernameDialog.cancel();
                    mEditUsernameDialog = null;
                }
            }
        });
        // Play closes the dialog and starts a new GameActivity without submitting the score.
        mEditUsernameDialog.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditUsernameDialog != null) {
                    mEditUsernameDialog.cancel();
                    mEditUsernameDialog = null;
                }
                Toast.makeText(ScoreScreen.this, "Loading...", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ScoreScreen.this, GameActivity.class));
            }
        });
        mEditUsernameDialog.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditText username_field = mEditUsernameDialog
                        .findViewById(R.id.edit_username);
                final String username = username_field.getText().toString();
                // An empty name is rejected and the dialog stays open; the text filter means any
                // other name holds only the allowed characters.
                if (username.equals("")) {
                    Toast.makeText(ScoreScreen.this, "Invalid Username", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    mEditUsernameDialog.cancel();
                    mEditUsernameDialog = null;
                    mUsername = username;
                    // The name is saved under "username" before the request is sent, so the next
                    // prompt prefills it even if the submission fails.
                    final SharedPreferences.Editor editor = egg.mPrefs.edit();
                    editor.putString("username", mUsername);
                    editor.commit();
                    submitScore(username, score);
                }
            }
        });
    }

    /**
     * Submission is a GET to the same endpoint, and its response is parsed by gotURL exactly like
     * a plain listing. The confirm value is the hex MD5 of device, then "dotter", then the score;
     * for a score of 120 the hashed text ends in "dotter120".
     */
    public void submitScore(String username, int score) {
        this.showLoading();
        String platform = "A";
        Toast.makeText(this, "Submitting Score", Toast.LENGTH_SHORT).show();
        AsyncHttp req = new AsyncHttp();
        req.getURL(API + "?platform=" + platform + "&name=" + username + "&score=" + score + "&device="
                + device + "&confirm="
                + Utils.md5(device + "dotter" + score), this);
    }

    @Override
    public void gotURL(String html) {
        final ArrayList<Score> tmpHolder = new ArrayList<Score>();
        String[] rows = html.split("\n");
        int counter = 0;
        int selectPosition = -1;
        int rank = -2;
        for (String row : rows) {
            if (rank == -2) {
                rank = Integer.parseInt(row);
            } else {
                String[] vals = row.split(",");
                if (vals.length == 5) {
                    Score s = new Score();
                    s.rank = Integer.parseInt(vals[0]);
                    s.name = vals[1];
                    s.score = Integer.parseInt(vals[2]);
                    s.platform = vals[3];
                    s.date = vals[4];
                    tmpHolder.add(s);
                    if (s.rank == rank) {
                        selectPosition = counter;
                    }
                }
                // The counter advances for every line after the first, including lines skipped for
                // not having five fields.
                counter++;
            }
        }
        final int selectPos = selectPosition;
        final int myRank = rank;
        // The list, adapter and dialog are touched only here on the UI thread, after parsing has
        // finished in tmpHolder.
        runOnUiThread(new Runnable() {
            public void run() {
                my_rank = myRank;
                scores.clear();
                scores.addAll(tmpHolder);
                adapter.notifyDataSetChanged();
                list.setSelection(selectPos);
                hideLoading();
            }
        });

    }

    @Override
    public void requestFailed() {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ScoreScreen.this, "Failed to load scores!",
                        Toast.LENGTH_SHORT).show();
                hideLoading();
            }
        });
    }

    protected void showLoading() {
        // Any dialog that is already open is closed first, so pDialog tracks at most one dialog;
        // setCancelable lets the user dismiss it with back.
        this.hideLoading();
        this.pDialog = ProgressDialog.show(this, "Please wait", "Loading...", true);
        this.pDialog.setCancelable(true);
    }

    protected void hideLoading() {
        if (this.pDialog != null) {
            this.pDialog.cancel();
            this.pDialog = null;
        }
    }

    /**
     * Draws straight from the activity's scores list rather than its own copy, and getCount
     * reports that list's size.
     */
    class ScoreAdapter extends ArrayAdapter<Score> {
        public ScoreAdapter(Context context) {
            super(context, R.layout.score_row, scores);
        }

        @Override
        public int getCount() {
            return scores.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                // A new row is inflated only when no recycled view is passed in.
                row = View.inflate(getBaseContext(), R.layout.score_row, null);
            }

            Score p = scores.get(position);
            ((TextView) row.findViewById(R.id.username)).setText(p.rank + ". " + p.name);
            ((TextView) row.findViewById(R.id.score)).setText(""+p.score);
            ((TextView) row.findViewById(R.id.platform)).setText(p.platform);
            ((TextView) row.findViewById(R.id.date)).setText(p.date);

            ((TextView) row.findViewById(R.id.username)).setTypeface(bauhaus);
            ((TextView) row.findViewById(R.id.score)).setTypeface(bauhaus);
            ((TextView) row.findViewById(R.id.platform)).setTypeface(bauhaus);
            ((TextView) row.findViewById(R.id.date)).setTypeface(bauhaus);
            // The player's own rank gets a lighter highlight; all other rows alternate colours by
            // position parity.
            if (p.rank == my_rank) {
                row.setBackgroundColor(Color.argb(255, 79, 85, 98));
            } else if (position%2 == 0) {
                row.setBackgroundColor(dark);
            } else {
                row.setBackgroundColor(light);
            }

            return row;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        RelativeLayout ad_holder = findViewById(R.id.ad_holder);
        // The base class's ad view is attached here and detached in onPause, so this layout holds
        // it only while the screen is resumed.
        ad_holder.addView(ad);
    }

    @Override
    public void onPause() {
        RelativeLayout ad_holder = findViewById(R.id.ad_holder);
        ad_holder.removeView(ad);
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back opens MainScreen instead of running the default handling; other keys return false
        // and are left unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = true;
            startActivity(new Intent(this, MainScreen.class));
        }
        return ret;
    }

    @Override
    public String getTrackingName() {
        // Name reported by getTrackingName for this screen.
        return "/scores";
    }
}
