// Stand-in for the outside servers the app talks to: its REST API (/v1/...), the web sign-in page
// (/steam/api_login) and the socket.io chat server (/socket.io/), plus the offer-wall providers'
// server-to-server postback (/postback/:provider) that credits offers. Not the real services: a
// small local server that keeps its own state (users, balances, claims, shop items, withdrawals,
// transactions, unlocks, push tokens, chat) and does the work on it.
// Start: node stubs/server/server.js   Settings: PORT, HOST, STATE_FILE, LATEST_VERSION, MIN_VERSION.
'use strict';

const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');
const socketIo = require('socket.io');

// ---------------------------------------------------------------------------------------------
// Settings

const PORT = envInt('PORT', 8080);
const HOST = process.env.HOST || '127.0.0.1';
const STATE_FILE = process.env.STATE_FILE ? path.resolve(process.env.STATE_FILE) : null;
const LATEST_VERSION = envInt('LATEST_VERSION', 1);
const MIN_VERSION = envInt('MIN_VERSION', 0);

const DEFAULT_PAGE_SIZE = 20;
const MAX_PAGE_SIZE = 100;
const CHAT_KEEP = 50;
const CHAT_MAX_LENGTH = 1000;
const DAY_MS = 24 * 60 * 60 * 1000;
const WEEK_MS = 7 * DAY_MS;

// Fixed reward amounts, credited to the balance once each (daily: once per 24 h).
const REWARD = { email: 50, mobile: 100, steamgroup: 50, daily: 25 };
const DAILY_MIN_UNLOCK = 100;   // offers worth this much in the last 24 h unlock the daily reward
const REFERRAL_SHARE = 0.10;    // share of each offer credited to the referrer's pending balance

// The offer walls the app knows, in display order. Two more entries show what the app filters out.
const PROVIDERS = [
  { name: 'fyber', order: 1, status: 1 },
  { name: 'adgate', order: 2, status: 1 },
  { name: 'ironsrc', order: 3, status: 1 },
  { name: 'tapjoy', order: 4, status: 1 },
  { name: 'offerwall', order: 5, status: 1 },
  { name: 'vungle', order: 6, status: 1 },
  { name: 'adscend', order: 7, status: 0 },          // switched off
  { name: 'superrewards', order: 8, status: 1 },     // a name the app does not know
];
const KNOWN_PROVIDERS = PROVIDERS.slice(0, 6).map(p => p.name);

function envInt(name, fallback) {
  const raw = process.env[name];
  if (raw === undefined || raw === '') return fallback;
  const n = Number(raw);
  if (!Number.isInteger(n)) {
    console.error(`${name} must be an integer, got "${raw}"`);
    process.exit(2);
  }
  return n;
}

// ---------------------------------------------------------------------------------------------
// State: one plain object, written back to STATE_FILE (when set) after every change.

function freshState() {
  return {
    users: {},          // steamid -> user record (public fields + token, sid, app_version, ...)
    pushTokens: {},     // push token -> { user_id, updated_at }
    shop: generateShop(),
    unlocks: [],        // { id, steamid, offer, provider, value, updated_at, credited_to, referrer, referral_value }
    transactions: [],   // { id, steamid, state, internal_state, value, skins, game, asset_ids, updated_at }
    chat: [],           // last CHAT_KEEP chat messages
    nextId: { unlock: 1, transaction: 1, chat: 1 },
  };
}

function loadState() {
  if (STATE_FILE && fs.existsSync(STATE_FILE)) {
    try {
      return JSON.parse(fs.readFileSync(STATE_FILE, 'utf8'));
    } catch (e) {
      console.error(`cannot read STATE_FILE ${STATE_FILE}: ${e.message}`);
      process.exit(2);
    }
  }
  return freshState();
}

const state = loadState();

function save() {
  if (!STATE_FILE) return;
  const tmp = `${STATE_FILE}.${process.pid}.tmp`;
  fs.writeFileSync(tmp, JSON.stringify(state, null, 1));
  fs.renameSync(tmp, STATE_FILE);
}

// ---------------------------------------------------------------------------------------------
// Shop catalogue, generated from a fixed seed so every fresh start has the same items.

function generateShop() {
  let seed = 20180501;
  const rand = () => {             // mulberry32
    seed = (seed + 0x6D2B79F5) | 0;
    let t = seed;
    t = Math.imul(t ^ (t >>> 15), t | 1);
    t ^= t + Math.imul(t ^ (t >>> 7), t | 61);
    return ((t ^ (t >>> 14)) >>> 0) / 4294967296;
  };
  const pick = list => list[Math.floor(rand() * list.length)];
  // Log-uniform prices from 20 to 500000 cover every price range the app offers.
  const price = () => Math.round(Math.exp(Math.log(20) + rand() * (Math.log(500000) - Math.log(20))));
  const slug = s => s.toLowerCase().replace(/[^a-z0-9]+/g, '-').replace(/^-|-$/g, '');
  const items = [];
  const names = new Set();
  let asset = 0;

  const weapons = ['AK-47', 'M4A4', 'M4A1-S', 'AWP', 'Desert Eagle', 'USP-S', 'Glock-18', 'P250',
    'FAMAS', 'Galil AR', 'MP9', 'MAC-10', 'P90', 'SSG 08', 'Five-SeveN', 'Tec-9'];
  const finishes = ['Redline', 'Asiimov', 'Hyper Beast', 'Vulcan', 'Fade', 'Case Hardened',
    'Safari Mesh', 'Boreal Forest', 'Night', 'Blood Tiger', 'Cyrex', 'Neon Rider', 'Slaughter',
    'Urban Masked', 'Forest DDPAT', 'Dragon Tattoo', 'Water Elemental', 'Fire Serpent'];
  while (items.length < 60) {
    const wear = rand() * 0.8;
    const wearName = wear < 0.07 ? 'Factory New' : wear < 0.15 ? 'Minimal Wear'
      : wear < 0.38 ? 'Field-Tested' : wear < 0.45 ? 'Well-Worn' : 'Battle-Scarred';
    const name = `${pick(weapons)} | ${pick(finishes)} (${wearName})`;
    if (names.has(name)) continue;
    names.add(name);
    asset += 1;
    items.push({
      name,
      asset_id: String(13000000000 + asset * 7919),
      url: `images/csgo/${slug(name)}.png`,
      paint_index: String(1 + Math.floor(rand() * 700)),
      paint_wear: wear.toFixed(4),
      value: price(),
      enabled: true,
      game: 'csgo',
    });
  }

  const clothes = ['Hoodie', 'School Shirt', 'Leather Jacket', 'Tracksuit Top', 'Combat Pants',
    'Baseball Cap', 'Bandana', 'Desperado Jacket', 'Military Boots', 'Biker Gloves', 'Skirt',
    'Trench Coat', 'Tank Top', 'Balaclava', 'Sneakers'];
  const colours = ['White', 'Black', 'Red', 'Blue', 'Camo', 'Yellow', 'Green', 'Pink', 'Grey'];
  while (items.length < 60 + 45) {
    const name = `${pick(clothes)} (${pick(colours)})`;
    if (names.has(name)) continue;
    names.add(name);
    asset += 1;
    items.push({
      name,
      asset_id: String(13000000000 + asset * 7919),
      url: `images/pubg/${slug(name)}.png`,
      paint_index: null,
      paint_wear: null,
      value: price(),
      enabled: true,
      game: 'pubg',
    });
  }
  return items;
}

// ---------------------------------------------------------------------------------------------
// Helpers

const round2 = n => Math.round(n * 100) / 100;
const nowIso = () => new Date().toISOString();
const newSecret = () => crypto.randomBytes(24).toString('hex');

class Refusal extends Error {           // answered as HTTP 400, response_code 400
  constructor(message, status = 400, code = 400) {
    super(message);
    this.status = status;
    this.code = code;
  }
}
const refuse = message => { throw new Refusal(message); };
const invalidToken = () => new Refusal('Invalid token', 401, 3002);

function send(res, status, body, headers = {}) {
  const text = JSON.stringify(body);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8',
    'Content-Length': Buffer.byteLength(text), ...headers });
  res.end(text);
}
const ok = (res, payload) =>
  send(res, 200, { is_error: false, messages: [], response_code: 0, response: payload });
const fail = (res, status, code, message) =>
  send(res, status, { is_error: true, messages: [message], response_code: code, response: {} });

// The fields the app's User model reads, in its JSON shape.
function publicUser(u) {
  return {
    steamid: u.steamid, name: u.name, profileurl: u.profileurl, tradeurl: u.tradeurl,
    avatar: u.avatar, balance: u.balance, omitted_balance: u.omitted_balance,
    pending_balance: u.pending_balance, privacy_status: u.privacy_status, email: u.email,
    lock_withdraw: u.lock_withdraw, referral_code: u.referral_code, referred_by: u.referred_by,
    claimed_email: u.claimed_email, claimed_steamgroup: u.claimed_steamgroup,
    claimed_daily: u.claimed_daily, claimed_mobile: u.claimed_mobile, has_mobile: u.has_mobile,
    verified: u.verified,
  };
}

// The request must carry the token of the user it names; anything else is 3002.
function authUser(req, steamid) {
  const token = req.headers['x-access-token'];
  const user = typeof steamid === 'string' ? state.users[steamid] : undefined;
  if (!token || !user || user.token !== token) throw invalidToken();
  return user;
}

function userByReferralCode(code) {
  const wanted = String(code).toLowerCase();
  return Object.values(state.users).find(u => u.referral_code.toLowerCase() === wanted);
}

// ISO-8601 week (Monday start, week 1 holds 4 January), in UTC.
function isoWeekOf(time) {
  const d = new Date(time);
  const thursday = new Date(Date.UTC(d.getUTCFullYear(), d.getUTCMonth(),
    d.getUTCDate() + 4 - (d.getUTCDay() || 7)));
  const year = thursday.getUTCFullYear();
  const week = Math.ceil(((thursday - Date.UTC(year, 0, 1)) / DAY_MS + 1) / 7);
  return { week, year };
}
function isoWeekStart(week, year) {
  const jan4Day = new Date(Date.UTC(year, 0, 4)).getUTCDay() || 7;
  return Date.UTC(year, 0, 4 - jan4Day + 1) + (week - 1) * WEEK_MS;
}
const isoWeeksInYear = year => isoWeekOf(Date.UTC(year, 11, 28)).week;

// filters=[["field","value"], ...] as the app sends it (already decoded by the query parser).
function parseFilterPairs(raw, allowed) {
  if (raw === null || raw === undefined || raw === '') refuse('Missing filters');
  let pairs;
  try { pairs = JSON.parse(raw); } catch (e) { refuse('filters is not valid JSON'); }
  if (!Array.isArray(pairs)) refuse('filters must be a list of [field, value] pairs');
  const out = {};
  for (const pair of pairs) {
    if (!Array.isArray(pair) || pair.length !== 2 || typeof pair[0] !== 'string') {
      refuse('filters must be a list of [field, value] pairs');
    }
    if (!allowed.includes(pair[0])) refuse(`Unknown filter: ${pair[0]}`);
    out[pair[0]] = String(pair[1]);
  }
  if (out.user_steamid === undefined) refuse('filters must include ["user_steamid", "<steamid>"]');
  return out;
}

function parseJsonParam(raw, name) {
  if (raw === null || raw === undefined || raw === '') return {};
  let value;
  try { value = JSON.parse(raw); } catch (e) { refuse(`${name} is not valid JSON`); }
  if (!value || typeof value !== 'object' || Array.isArray(value)) refuse(`${name} must be a JSON object`);
  return value;
}

function parseIntParam(raw, name, fallback, min, max) {
  if (raw === null || raw === undefined || raw === '') return fallback;
  if (!/^\d+$/.test(raw)) refuse(`${name} must be a whole number`);
  const n = Number(raw);
  if (n < min || n > max) refuse(`${name} must be between ${min} and ${max}`);
  return n;
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', chunk => chunks.push(chunk));
    req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
    req.on('error', reject);
  });
}

async function readJsonBody(req) {
  const text = (await readBody(req)).trim();
  if (text === '') return {};
  let body;
  try { body = JSON.parse(text); } catch (e) { refuse('Request body is not valid JSON'); }
  if (!body || typeof body !== 'object' || Array.isArray(body)) refuse('Request body must be a JSON object');
  return body;
}

// ---------------------------------------------------------------------------------------------
// Users and sign-in

function newSteamId() {
  let id;
  do {
    id = '7656119' + String(crypto.randomInt(0, 1e10)).padStart(10, '0');
  } while (state.users[id]);
  return id;
}

function newReferralCode(name) {
  const base = name.toLowerCase().replace(/[^a-z0-9]/g, '').slice(0, 12) || 'user';
  let code = base;
  for (let n = 2; userByReferralCode(code); n++) code = `${base}${n}`;
  return code;
}

function countryFrom(req) {
  const m = /^[a-z]{2,3}[-_]([a-z]{2})\b/i.exec(req.headers['accept-language'] || '');
  return m ? m[1].toUpperCase() : '';
}

// Finds or creates the user of that name and gives it a fresh token and chat session id.
function signIn(name, platform, req) {
  let user = Object.values(state.users).find(u => u.name === name);
  if (!user) {
    const steamid = newSteamId();
    user = {
      steamid,
      name,
      profileurl: `https://steamcommunity.com/profiles/${steamid}`,
      tradeurl: null,
      avatar: `https://avatars.example/${steamid}_full.jpg`,
      balance: 0,
      omitted_balance: 0,
      pending_balance: 0,
      privacy_status: 'public',
      email: null,
      lock_withdraw: false,
      referral_code: newReferralCode(name),
      referred_by: null,
      claimed_email: false,
      claimed_steamgroup: false,
      claimed_daily: null,
      claimed_mobile: null,
      has_mobile: false,
      verified: false,
      // not sent to the app:
      country: countryFrom(req),
      created_at: nowIso(),
      app_version: null,
    };
    state.users[steamid] = user;
  }
  if (platform === 'android') user.has_mobile = true;
  user.token = newSecret();
  user.sid = newSecret();
  user.signed_in_at = nowIso();
  save();
  return user;
}

function escapeHtml(s) {
  return String(s).replace(/[&<>"']/g, c => ({ '&': '&amp;', '<': '&lt;', '>': '&gt;', '"': '&quot;', "'": '&#39;' }[c]));
}

function loginPage(res, url) {
  const action = escapeHtml(url.pathname + url.search);
  const html = `<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
<title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<form method="post" action="${action}">
<label for="name">Name</label>
<input type="text" id="name" name="name" maxlength="32" autofocus>
<button type="submit" id="submit">Sign in</button>
</form>
</body></html>
`;
  res.writeHead(200, { 'Content-Type': 'text/html; charset=utf-8', 'Content-Length': Buffer.byteLength(html) });
  res.end(html);
}

function redirect(res, location) {
  const html = `<!DOCTYPE html><html><body><a href="${escapeHtml(location)}">Continue</a></body></html>`;
  res.writeHead(302, { Location: location, 'Content-Type': 'text/html; charset=utf-8',
    'Content-Length': Buffer.byteLength(html) });
  res.end(html);
}

async function loginSubmit(req, res, url) {
  const form = new URLSearchParams(await readBody(req));
  const name = (form.get('name') || '').trim();
  const failed = message => redirect(res, `http://skinsilo/login-failed?message=${encodeURIComponent(message)}`);
  if (name === '') return failed('Please enter a name');
  if (name.length > 32) return failed('The name is longer than 32 characters');
  const user = signIn(name, url.searchParams.get('app_platform'), req);
  redirect(res, `http://skinsilo/mobile-login?steamid=${user.steamid}` +
    `&token=${encodeURIComponent(user.token)}&sid=${encodeURIComponent(user.sid)}`);
}

// ---------------------------------------------------------------------------------------------
// Offers: credits arrive from the offer-wall provider's server.

function postback(res, provider, q) {
  if (!KNOWN_PROVIDERS.includes(provider)) refuse(`Unknown provider: ${provider}`);
  const user = state.users[q.get('steamid') || ''];
  if (!user) refuse('Unknown steamid');
  const offer = (q.get('offer') || '').trim();
  if (offer === '') refuse('Missing offer');
  const value = Number(q.get('value'));
  if (!(q.get('value') || '').trim() || !Number.isFinite(value) || value <= 0) refuse('value must be a positive number');
  // Optional: when the provider reports the completion time (ISO-8601, not in the future).
  let time = Date.now();
  if (q.get('date')) {
    time = Date.parse(q.get('date'));
    if (!Number.isFinite(time) || time > Date.now() + 60 * 1000) refuse('date must be an ISO-8601 time, not in the future');
  }

  const credit = round2(value);
  const creditedTo = user.verified ? 'balance' : 'omitted_balance';
  user[creditedTo] = round2(user[creditedTo] + credit);
  const referrer = user.referred_by ? userByReferralCode(user.referred_by) : undefined;
  let referralValue = 0;
  if (referrer && referrer !== user) {
    referralValue = round2(credit * REFERRAL_SHARE);
    referrer.pending_balance = round2(referrer.pending_balance + referralValue);
  }
  const unlock = {
    id: state.nextId.unlock++,
    steamid: user.steamid,
    offer,
    provider,
    value: credit,
    updated_at: new Date(time).toISOString(),
    credited_to: creditedTo,
    referrer: referrer && referrer !== user ? referrer.steamid : null,
    referral_value: referralValue,
  };
  state.unlocks.push(unlock);
  save();
  ok(res, { ...publicUnlock(unlock), steamid: user.steamid, credited_to: creditedTo,
    referrer: unlock.referrer, referral_value: referralValue });
}

const publicUnlock = u => ({ id: u.id, offer: u.offer, provider: u.provider, value: u.value, updated_at: u.updated_at });
const publicTransaction = t => ({ id: t.id, state: t.state, internal_state: t.internal_state,
  value: t.value, skins: t.skins, game: t.game, updated_at: t.updated_at });
const publicItem = i => ({ name: i.name, asset_id: i.asset_id, url: i.url, paint_index: i.paint_index,
  paint_wear: i.paint_wear, value: i.value, enabled: i.enabled });
const newestFirst = (a, b) => (Date.parse(b.updated_at) - Date.parse(a.updated_at)) || (b.id - a.id);

// ---------------------------------------------------------------------------------------------
// REST API routes (relative to /v1/). Each handler gets (req, res, params, query).

const routes = [];
const route = (method, pattern, handler) => routes.push({ method, pattern, handler });

route('GET', /^version_check$/, (req, res) => {
  const raw = req.headers['x-app-version'];
  const version = raw !== undefined && /^-?\d+$/.test(String(raw).trim()) ? Number(raw) : null;
  ok(res, {
    update_available: version !== null && version < LATEST_VERSION,
    force_update: version !== null && version < MIN_VERSION,
  });
});

route('POST', /^user\/actions\/app_version\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  user.app_version = req.headers['x-app-version'] || null;
  user.app_platform = req.headers['x-app-platform'] || null;
  save();
  ok(res, {});
});

route('GET', /^user\/([^/]+)$/, (req, res, [steamid]) => {
  ok(res, [publicUser(authUser(req, steamid))]);
});

route('POST', /^user\/([^/]+)$/, async (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const body = await readJsonBody(req);
  const has = key => Object.prototype.hasOwnProperty.call(body, key);
  if (!has('privacy_status') && !has('tradeurl')) refuse('Nothing to update: send privacy_status or tradeurl');
  if (has('privacy_status') && !['public', 'private'].includes(body.privacy_status)) {
    refuse('privacy_status must be "public" or "private"');
  }
  if (has('tradeurl') && body.tradeurl !== null) {
    let url = null;
    try { url = new URL(String(body.tradeurl)); } catch (e) { /* refused below */ }
    if (typeof body.tradeurl !== 'string' || !url || !['http:', 'https:'].includes(url.protocol)) {
      refuse('Invalid trade URL');
    }
  }
  if (has('privacy_status')) user.privacy_status = body.privacy_status;
  if (has('tradeurl')) user.tradeurl = body.tradeurl === null ? null : body.tradeurl.trim();
  save();
  ok(res, [publicUser(user)]);
});

route('POST', /^user\/actions\/update_email\/([^/]+)$/, async (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const body = await readJsonBody(req);
  const email = typeof body.email === 'string' ? body.email.trim() : '';
  if (!/^[^\s@]+@[^\s@.]+(\.[^\s@.]+)+$/.test(email) || email.length > 254) refuse('Invalid email address');
  user.email = email;
  save();
  ok(res, [publicUser(user)]);
});

route('POST', /^user\/actions\/update_referral_code\/([^/]+)$/, async (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const body = await readJsonBody(req);
  const code = typeof body.referral_code === 'string' ? body.referral_code.trim() : '';
  if (!/^[A-Za-z0-9_-]{3,20}$/.test(code)) {
    refuse('The referral code must be 3 to 20 letters, digits, "-" or "_"');
  }
  const holder = userByReferralCode(code);
  if (holder && holder !== user) refuse('This referral code is already taken');
  const old = user.referral_code;
  user.referral_code = code;
  // Users referred under the old code stay referred by this user.
  for (const u of Object.values(state.users)) if (u.referred_by === old) u.referred_by = code;
  save();
  ok(res, [publicUser(user)]);
});

route('POST', /^user\/actions\/verify\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  user.verified = true;
  save();
  ok(res, {});
});

route('GET', /^stats\/user\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const referred = Object.values(state.users).filter(u => u.referred_by === user.referral_code).length;
  const value = state.unlocks.filter(u => u.referrer === user.steamid).reduce((s, u) => s + u.referral_value, 0);
  ok(res, { users_referred: String(referred), value_referred: String(round2(value)) });
});

function dailyUnlockSum(user) {
  const since = Date.now() - DAY_MS;
  return state.unlocks
    .filter(u => u.steamid === user.steamid && Date.parse(u.updated_at) > since)
    .reduce((s, u) => s + u.value, 0);
}

route('GET', /^user\/([^/]+)\/max_daily_unlock$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  ok(res, { max_unlock: Math.floor(dailyUnlockSum(user)) });
});

route('POST', /^user\/actions\/claim_daily_reward\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (dailyUnlockSum(user) < DAILY_MIN_UNLOCK) {
    refuse(`Complete offers worth at least ${DAILY_MIN_UNLOCK} credits within 24 hours to claim the daily reward`);
  }
  if (user.claimed_daily && Date.now() - Date.parse(user.claimed_daily) < DAY_MS) {
    refuse('The daily reward was already claimed in the last 24 hours');
  }
  user.balance = round2(user.balance + REWARD.daily);
  user.claimed_daily = nowIso();
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_mobile_reward\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (!user.has_mobile) refuse('Sign in with the mobile app to claim this reward');
  if (user.claimed_mobile) refuse('The mobile app reward was already claimed');
  user.balance = round2(user.balance + REWARD.mobile);
  user.claimed_mobile = nowIso();
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_email\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (!user.email) refuse('Set an email address first');
  if (user.claimed_email) refuse('The email reward was already claimed');
  user.balance = round2(user.balance + REWARD.email);
  user.claimed_email = true;
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_steamgroup\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (user.claimed_steamgroup) refuse('The Steam group reward was already claimed');
  user.balance = round2(user.balance + REWARD.steamgroup);
  user.claimed_steamgroup = true;
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_balance\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (!(user.pending_balance > 0)) refuse('There is no referral balance to claim');
  user.balance = round2(user.balance + user.pending_balance);
  user.pending_balance = 0;
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_omitted_balance\/([^/]+)$/, (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  if (!(user.omitted_balance > 0)) refuse('There is no other balance to claim');
  user.balance = round2(user.balance + user.omitted_balance);
  user.omitted_balance = 0;
  save();
  ok(res, {});
});

route('POST', /^user\/actions\/claim_referral\/([^/]+)$/, async (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const body = await readJsonBody(req);
  const code = typeof body.referred_by === 'string' ? body.referred_by.trim() : '';
  if (code === '') refuse('Enter an affiliate code');
  if (user.referred_by) refuse('An affiliate code was already claimed');
  const referrer = userByReferralCode(code);
  if (!referrer) refuse('Unknown affiliate code');
  if (referrer === user) refuse('You cannot use your own referral code');
  user.referred_by = referrer.referral_code;
  save();
  ok(res, {});
});

route('POST', /^user_push_token$/, async (req, res) => {
  const body = await readJsonBody(req);
  const user = authUser(req, typeof body.user_id === 'string' ? body.user_id : undefined);
  if (typeof body.token !== 'string' || body.token.trim() === '') refuse('Missing push token');
  state.pushTokens[body.token] = { user_id: user.steamid, updated_at: nowIso() };
  save();
  ok(res, {});
});

// Accepted without x-access-token: the app's logout sends it after dropping its token.
route('DELETE', /^user_push_token\/([^/]+)$/, (req, res, [token]) => {
  if (state.pushTokens[token]) {
    delete state.pushTokens[token];
    save();
  }
  ok(res, {});
});

route('GET', /^providers$/, (req, res) => ok(res, PROVIDERS));

route('GET', /^unlock$/, (req, res, params, q) => {
  const f = parseFilterPairs(q.get('filters'), ['user_steamid']);
  authUser(req, f.user_steamid);
  ok(res, state.unlocks.filter(u => u.steamid === f.user_steamid).sort(newestFirst).map(publicUnlock));
});

route('GET', /^transaction$/, (req, res, params, q) => {
  const f = parseFilterPairs(q.get('filters'), ['user_steamid']);
  authUser(req, f.user_steamid);
  ok(res, state.transactions.filter(t => t.steamid === f.user_steamid).sort(newestFirst).map(publicTransaction));
});

route('GET', /^shop$/, (req, res, params, q) => {
  const filters = parseJsonParam(q.get('filters'), 'filters');
  const order = parseJsonParam(q.get('order'), 'order');
  const pageSize = parseIntParam(q.get('per_page'), 'per_page', DEFAULT_PAGE_SIZE, 1, MAX_PAGE_SIZE);
  const page = parseIntParam(q.get('page'), 'page', 1, 1, 1e6);

  let items = state.shop.filter(i => i.enabled);
  if (filters.game !== undefined && filters.game !== '') {
    if (!['csgo', 'pubg'].includes(filters.game)) refuse(`Unknown game: ${filters.game}`);
    items = items.filter(i => i.game === filters.game);
  }
  if (filters.name !== undefined && String(filters.name).trim() !== '') {
    const needle = String(filters.name).trim().toLowerCase();
    items = items.filter(i => i.name.toLowerCase().includes(needle));
  }
  if (filters.value_range !== undefined && filters.value_range !== '') {
    const m = /^\s*(\d*)\s*:\s*(\d*)\s*$/.exec(String(filters.value_range));
    if (!m) refuse('value_range must look like "min:max"');
    const min = m[1] === '' ? -Infinity : Number(m[1]);
    const max = m[2] === '' ? Infinity : Number(m[2]);
    items = items.filter(i => i.value >= min && i.value < max);
  }
  const direction = order.value === undefined ? 'DESC' : String(order.value).toUpperCase();
  if (!['ASC', 'DESC'].includes(direction)) refuse('order.value must be "ASC" or "DESC"');
  const sign = direction === 'ASC' ? 1 : -1;
  items = items.slice().sort((a, b) => sign * (a.value - b.value) || a.asset_id.localeCompare(b.asset_id));

  const pageCount = Math.max(1, Math.ceil(items.length / pageSize));
  ok(res, {
    items: items.slice((page - 1) * pageSize, page * pageSize).map(publicItem),
    pagination: { page, pageSize, pageCount },
  });
});

route('POST', /^shop\/actions\/withdraw\/([^/]+)$/, async (req, res, [steamid]) => {
  const user = authUser(req, steamid);
  const body = await readJsonBody(req);
  const assetIds = [...new Set(Object.values(body).map(String))];
  if (assetIds.length === 0) refuse('No items to withdraw');
  if (user.lock_withdraw) refuse('Withdrawals are locked for this account');
  const items = assetIds.map(id => {
    const item = state.shop.find(i => i.asset_id === id && i.enabled);
    if (!item) refuse(`Item ${id} is no longer available`);
    return item;
  });
  const total = items.reduce((s, i) => s + i.value, 0);
  if (total > user.balance) refuse(`Your balance is too low: the items cost ${total}, the balance is ${user.balance}`);

  user.balance = round2(user.balance - total);
  state.shop = state.shop.filter(i => !assetIds.includes(i.asset_id));
  // One trade per game, since each game's items leave through its own trade.
  for (const game of [...new Set(items.map(i => i.game))]) {
    const gameItems = items.filter(i => i.game === game);
    state.transactions.push({
      id: state.nextId.transaction++,
      steamid: user.steamid,
      state: 'Pending',
      internal_state: 'pending',
      value: gameItems.reduce((s, i) => s + i.value, 0),
      skins: gameItems.map(i => ({ name: i.name })),
      game,
      asset_ids: gameItems.map(i => i.asset_id),
      updated_at: nowIso(),
    });
  }
  save();
  ok(res, []);   // the app reads this as List<Unit>: it must be an empty array
});

route('GET', /^leaderboard$/, (req, res, params, q) => {
  const steamid = q.get('steamid') || undefined;
  authUser(req, steamid);
  const limit = parseIntParam(q.get('limit'), 'limit', 5, 1, 100);
  const hasWeek = (q.get('week') || '') !== '';
  const hasYear = (q.get('year') || '') !== '';
  if (hasWeek !== hasYear) refuse('Send both week and year, or neither');
  let { week, year } = isoWeekOf(Date.now());
  if (hasWeek) {
    year = parseIntParam(q.get('year'), 'year', 0, 1970, 9999);
    week = parseIntParam(q.get('week'), 'week', 0, 1, isoWeeksInYear(year));
  }
  const start = isoWeekStart(week, year);
  const end = start + WEEK_MS;
  const sums = new Map();
  for (const u of state.unlocks) {
    const t = Date.parse(u.updated_at);
    if (t >= start && t < end) sums.set(u.steamid, (sums.get(u.steamid) || 0) + u.value);
  }
  const ranked = [...sums.entries()]
    .map(([id, sum]) => ({ user: state.users[id], sum: round2(sum) }))
    .filter(e => e.user && e.sum > 0)
    .sort((a, b) => b.sum - a.sum || a.user.steamid.localeCompare(b.user.steamid));
  const index = ranked.findIndex(e => e.user.steamid === steamid);
  ok(res, {
    steamid,
    user: { standing: index === -1 ? null : index + 1 },
    ranking: ranked.slice(0, limit).map(e => ({
      user_id: e.user.steamid, name: e.user.name, avatar: e.user.avatar, sum: e.sum,
    })),
    leaderboard: { week, year },
  });
});

// ---------------------------------------------------------------------------------------------
// HTTP server

async function handle(req, res) {
  let url;
  try { url = new URL(req.url, 'http://stand-in'); } catch (e) { return fail(res, 400, 400, 'Bad request URL'); }
  const pathname = url.pathname;

  if (pathname === '/steam/api_login') {
    if (req.method === 'GET') return loginPage(res, url);
    if (req.method === 'POST') return loginSubmit(req, res, url);
    return fail(res, 405, 405, 'Method not allowed');
  }

  const pb = /^\/postback\/([^/]+)$/.exec(pathname);
  if (pb && req.method === 'GET') return postback(res, decodeURIComponent(pb[1]), url.searchParams);

  if (pathname.startsWith('/v1/')) {
    const rel = pathname.slice('/v1/'.length);
    let known = false;
    for (const r of routes) {
      const m = r.pattern.exec(rel);
      if (!m) continue;
      known = true;
      if (r.method !== req.method) continue;
      const params = m.slice(1).map(decodeURIComponent);
      return r.handler(req, res, params, url.searchParams);
    }
    if (known) return fail(res, 405, 405, 'Method not allowed');
  }
  fail(res, 404, 404, `Not found: ${req.method} ${pathname}`);
}

const server = http.createServer((req, res) => {
  Promise.resolve()
    .then(() => handle(req, res))
    .catch(err => {
      if (err instanceof Refusal) return fail(res, err.status, err.code, err.message);
      if (err instanceof URIError) return fail(res, 400, 400, 'Bad percent-encoding in the path');
      console.error(err);
      if (!res.headersSent) fail(res, 500, 500, 'Internal server error');
    });
});

// ---------------------------------------------------------------------------------------------
// Chat (socket.io 2.x, Engine.IO protocol 3, for the app's socket.io-client 1.0.0)

const io = socketIo(server, { serveClient: false, cookie: false });

function sessionUser(socket) {
  const cookies = socket.request.headers.cookie || '';
  for (const part of cookies.split(';')) {
    const eq = part.indexOf('=');
    if (eq < 0 || part.slice(0, eq).trim() !== 'express.sid') continue;
    let sid = part.slice(eq + 1).trim();
    try { sid = decodeURIComponent(sid); } catch (e) { /* keep as sent */ }
    if (!sid) return undefined;
    return Object.values(state.users).find(u => u.sid === sid);
  }
  return undefined;
}

io.on('connection', socket => {
  socket.emit('chat_history', state.chat.slice(-CHAT_KEEP));
  socket.on('chat_message_send', text => {
    // The session is looked up per message, so a session replaced by a new sign-in stops working.
    const user = sessionUser(socket);
    if (!user || typeof text !== 'string') return;
    const message = text.trim();
    if (message === '' || message.length > CHAT_MAX_LENGTH) return;
    const entry = {
      id: String(state.nextId.chat++),
      name: user.name,
      steamid: user.steamid,
      profileurl: user.profileurl,
      avatar: user.avatar,
      country: user.country || '',
      message,
      type: 'user',
    };
    state.chat.push(entry);
    if (state.chat.length > CHAT_KEEP) state.chat.splice(0, state.chat.length - CHAT_KEEP);
    save();
    io.emit('chat_message_receive', entry);
  });
});

// ---------------------------------------------------------------------------------------------

server.listen(PORT, HOST, () => {
  console.log(`listening on ${server.address().port}`);
});

for (const signal of ['SIGINT', 'SIGTERM']) {
  process.on(signal, () => process.exit(0));   // every change is already written
}
